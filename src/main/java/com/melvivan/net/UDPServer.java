/*
 * Server contract for sending text or byte data, optionally to an address and port.
 */
package com.melvivan.net;

public interface UDPServer {
	public void send(String msg);
	public void send(String address,String msg);
	public void send(byte[] bf);
	public void send(byte[] bf,int socketAddress,int port);
}
