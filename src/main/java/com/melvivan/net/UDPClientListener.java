/*
 * Client callbacks: errors inherited from Listener, plus a notification after a send.
 */
package com.melvivan.net;

public interface UDPClientListener extends Listener{
	public void onSend(final UDPClient client);
}
