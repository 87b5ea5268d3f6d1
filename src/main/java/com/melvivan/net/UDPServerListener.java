/*
 * Server callbacks: errors inherited from Listener, plus received bytes with an index.
 */
package com.melvivan.net;

public interface UDPServerListener extends Listener{
	public void onReceive(UDPServer server,byte[] bf,int index);
}
