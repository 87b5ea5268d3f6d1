/*
 * Runs a subclass's run() on a new thread; stop() only clears the volatile mRunning flag, which
 * run() must poll.
 */
package com.melvivan.net;

public abstract class Server implements Runnable {

	public static final int DEFAULT_SO_TIMEOUT = 5 * 1000;

	protected int mPort;
	protected volatile boolean mRunning = true;

	public void start() {
		new Thread(this).start();
	}

	public void stop() {
		mRunning = false;
	}

}
