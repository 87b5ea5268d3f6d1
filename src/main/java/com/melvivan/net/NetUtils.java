/*
 * Shared packet sizes, an error value, and static send and receive buffers; PACKET_RECEIVE holds 8
 * * 1024 = 8192 bytes.
 */
package com.melvivan.net;

public class NetUtils {
	
	public static final int PACKET_SIZE_WAN = 512;
	public static final int PACKET_SIZE_LAN = 8*1024;
	public static final int PACKET_SIZE_SEND = 0;
	
	public static final int ERROR = -1;
	public static final byte[] PACKET_SEND=new byte[PACKET_SIZE_SEND];
	public static final byte[] PACKET_RECEIVE=new byte[PACKET_SIZE_LAN];

}
