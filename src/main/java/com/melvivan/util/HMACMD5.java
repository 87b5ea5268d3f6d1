/*
 * Computes HMAC-MD5 on top of MessageDigest and formats bytes as lowercase hex. ComputeHash pads
 * the key to the 64-byte MD5 block and XORs it with the inner and outer pad bytes. It then hashes
 * twice through md5: inner = MD5(ikeyPad + message), and result = MD5(okeyPad + inner).
 */
package com.melvivan.util;

import java.security.MessageDigest;
import java.util.Arrays;

public class HMACMD5
{
    public static final String TAG="HMACMD5";

    public static final int BLOCK_SIZE = 64;

		/**
		 * Computes the HMAC-MD5 of a message with the given key.
		 * @param initHashKey key bytes, hashed with MD5 first if longer than BLOCK_SIZE
		 * @param message data to authenticate
		 * @return the 16-byte MAC
		 */
		public static byte[] ComputeHash(byte[] initHashKey,byte[] message)
		{
			byte[] keys=new byte[BLOCK_SIZE];
			Arrays.fill(keys, (byte)0);
			
			if(initHashKey.length>BLOCK_SIZE){
				initHashKey=md5(initHashKey);
			}
			// A key of 64 bytes or fewer is copied as is, and the rest of the block stays zero. A
			// 100-byte key is first reduced to its 16-byte MD5, giving 16 bytes followed by 48
			// zeros.
			System.arraycopy(initHashKey,0,keys, 0, initHashKey.length);
			
			byte[] ikeyPad=new byte[BLOCK_SIZE];
			byte[] okeyPad=new byte[BLOCK_SIZE];
			Arrays.fill(ikeyPad, (byte)0x36);
			Arrays.fill(okeyPad, (byte)0x5c);
			
			for(int i=0,length=ikeyPad.length;i<length;i++){
				ikeyPad[i]=(byte)(ikeyPad[i]^keys[i]);	
			}
			
			for(int i=0,length=okeyPad.length;i<length;i++){
				okeyPad[i]=(byte)(okeyPad[i]^keys[i]);
			}
			
			byte[] ipad=new byte[ikeyPad.length+message.length];
			System.arraycopy(ikeyPad, 0,ipad, 0, ikeyPad.length);
			System.arraycopy(message, 0,ipad, ikeyPad.length,message.length);
			byte[] midHash=HMACMD5.md5(ipad);
			
			byte[] ompad=new byte[ikeyPad.length+midHash.length];
			System.arraycopy(okeyPad, 0,ompad, 0, okeyPad.length);
			System.arraycopy(midHash, 0,ompad,okeyPad.length,midHash.length);
			
			return HMACMD5.md5(ompad);
		}

	/**
	 * Returns the 16-byte digest, or null if the MD5 MessageDigest cannot be obtained.
	 */
	public static byte[] md5(byte[] s) {
		byte[] result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(s);
			result = md.digest();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

		/**
		 * Covers indexes from start up to but not including length, two lowercase digits per byte;
		 * values below 0x10 get a leading zero, so 0x0A gives "0a".
		 */
		public static String getHexString(byte[] buffer, int start, int length)
		{
			StringBuilder buf = new StringBuilder();
			for (int i = start; i < length; i++)
			{
				if((buffer[i]&0xFF)<0x10){ 
					buf.append("0"); 
				}
				buf.append(Integer.toHexString(buffer[i] & 0xFF));
			}
			return buf.toString();		
		}

		public static String getHexString(byte[] buffer)
		{
			return getHexString(buffer, 0, buffer.length);
		}

}
