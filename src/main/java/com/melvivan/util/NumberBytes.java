/*
 * Converts chars, shorts, ints, longs, floats and doubles to and from big-endian byte arrays, most
 * significant byte first. Float and double reuse the int and long routines through their IEEE 754
 * bit patterns, so each pair round-trips. Readers take their bytes from index 0 (or startPos) and
 * ignore extra elements; a shorter array throws ArrayIndexOutOfBoundsException.
 */
package com.melvivan.util;

/**
 * <p>各种类型数据与字节数组相互转换的工具类</p>
 *
 */
public class NumberBytes {

    private NumberBytes() {
    }

    public static byte[] char2Bytes(char c) {
        byte[] b = new byte[2];
        // 'A' (0x0041) becomes {0x00, 0x41}.
        b[0] = (byte) (((c) >>> 8) & 0x00ff);
        b[1] = (byte) ((c) & 0x00ff);
        return b;
    }

    public static char bytes2Char(byte[] b) {
        // b[0] is sign-extended when shifted, so the mask keeps only bits 8-15; b[1] & 0xFF stops
        // a negative low byte from filling the high bits.
        char result = (char) (b[0] << 8 & 0x0000FF00);
        result = (char) (result | (b[1] & 0x000000FF));
        return result;
    }

    public static byte[] short2Bytes(short s) {
        byte[] b = new byte[2];
        b[0] = (byte) (((s) >>> 8) & 0x00ff);
        b[1] = (byte) ((s) & 0x00ff);
        return b;
    }

    public static short bytes2Short(byte[] b) {
        short result = (short) (b[0] << 8 & 0x0000FF00);
        // Worked case from main: -113 is {0xFF, 0x8F}. The high part is 0xFF00, which gives -256
        // when cast to short; OR-ing in 0x8F gives 0xFF8F, which is -113 again.
        result = (short) (result | (b[1] & 0x000000FF));
        return result;
    }

    public static byte[] int2Bytes(int i) {
        byte[] b = new byte[4];
        b[0] = (byte) (((i) >>> 24) & 0x000000ff);
        b[1] = (byte) (((i) >>> 16) & 0x000000ff);
        b[2] = (byte) (((i) >>> 8) & 0x000000ff);
        b[3] = (byte) ((i) & 0x000000ff);
        return b;
    }

    public static int bytes2Int(byte[] b) {
        int result = 0;
        // 0x12345678 is read back from {0x12, 0x34, 0x56, 0x78}; each mask clears the
        // sign-extension bits a negative byte brings in.
        result = b[0] << 24 & 0xFF000000;
        result = result | (b[1] << 16 & 0x00FF0000);
        result = result | (b[2] << 8 & 0x0000FF00);
        result = result | (b[3] & 0x000000FF);
        return result;
    }

    public static int bytes2Int(byte[] b, int startPos) {
        int result = 0;
        // Reads the four bytes at startPos through startPos + 3, so startPos + 3 must be inside
        // the array.
        result = b[startPos] << 24 & 0xFF000000;
        result = result | (b[startPos + 1] << 16 & 0x00FF0000);
        result = result | (b[startPos + 2] << 8 & 0x0000FF00);
        result = result | (b[startPos + 3] & 0x000000FF);
        return result;
    }
    /**
     * @see #bytes2Int(byte[])
     */
    public static byte[] long2Bytes(long l) {
        byte[] b = new byte[8];
        b[0] = (byte) (((l) >>> 56) & 0x00000000000000ff);
        b[1] = (byte) (((l) >>> 48) & 0x00000000000000ff);
        b[2] = (byte) (((l) >>> 40) & 0x00000000000000ff);
        b[3] = (byte) (((l) >>> 32) & 0x00000000000000ff);
        b[4] = (byte) (((l) >>> 24) & 0x00000000000000ff);
        b[5] = (byte) (((l) >>> 16) & 0x00000000000000ff);
        b[6] = (byte) (((l) >>> 8) & 0x00000000000000ff);
        b[7] = (byte) ((l) & 0x00000000000000ff);
        return b;

    }

    /**
     * @see #bytes2Int(byte[])
     */
    public static long bytes2Long(byte[] b) {
        long result = 0;
        // The cast to long comes before the shift; an int shifted by 56 would shift by only 24,
        // since int shift counts are taken mod 32.
        result = (long) b[0] << 56 & 0xFF00000000000000l;
        result = result | ((long) b[1] << 48 & 0x00FF000000000000l);
        result = result | ((long) b[2] << 40 & 0x0000FF0000000000l);
        result = result | ((long) b[3] << 32 & 0x000000FF00000000l);
        result = result | ((long) b[4] << 24 & 0x00000000FF000000l);
        result = result | ((long) b[5] << 16 & 0x0000000000FF0000l);
        result = result | ((long) b[6] << 8 & 0x000000000000FF00l);
        result = result | ((long) b[7] & 0x00000000000000FFl);
        return result;

    }
    /**
     * @see #bytes2Int(byte[])
     */
    public static byte[] float2Bytes(float f) {
        // 1.0f has bits 0x3F800000 and becomes {0x3F, 0x80, 0x00, 0x00}.
        int intbits = Float.floatToIntBits(f);
        return int2Bytes(intbits);
    }

    /**
     * @see #bytes2Int(byte[])
     */
    public static float bytes2Float(byte[] b) {
        int intbits = bytes2Int(b);
        return Float.intBitsToFloat(intbits);
    }

    /**
     * @see #bytes2Int(byte[])
     */
    public static byte[] double2Bytes(double d) {
        long longbits = Double.doubleToLongBits(d);
        return long2Bytes(longbits);
    }

    /**
     * @see #bytes2Int(byte[])
     */
    public static double bytes2Double(byte[] b) {
        long longbits = bytes2Long(b);
        return Double.longBitsToDouble(longbits);
    }

    public static void main(String[] args) throws Exception {

        short s = -113;

        byte[] b = NumberBytes.short2Bytes(s);
        System.out.print(NumberBytes.bytes2Short(b));

    }

}
