/*
 * Callback for reporting an error as a numeric code with a message.
 */
package com.melvivan.net;

public interface Listener {
 	public void onError(int code, String msg);
}
