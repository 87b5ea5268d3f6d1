/*
 * Client contract for sending text or bytes, optionally to an address or port, and receiving
 * bytes.
 */
package com.melvivan.net;

public interface UDPClient {
	
	public void send(String msg);
	public void send(byte[] bf);
	public byte[] receive();
	public void send(String address,String msg);
	public void send(byte[] bf,int length,int port);
}
