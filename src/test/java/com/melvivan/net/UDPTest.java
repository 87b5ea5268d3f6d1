/*
 * Tests UDPServerImpl against plain DatagramSockets and UDPClientImpl on the loopback interface.
 * ping keeps sending until the server answers, which proves the server's thread has bound its
 * port. The tests cover echoing and stopping, a second server failing on a taken port, replies to
 * an address given as an int, and a client whose receive times out.
 */
package com.melvivan.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class UDPTest {
	/**
	 * Passed to send(bf, int, port); its big-endian bytes are 127.0.0.1.
	 */
	private static final int LOOPBACK = 0x7f000001;

	/** Records the errors and sends that the listeners see. */
	static class Recorder implements UDPClientListener {
		/**
		 * A blocking queue, so a test can wait with poll for an error raised on the server's
		 * thread.
		 */
		final BlockingQueue<String> errors = new LinkedBlockingQueue<String>();
		final AtomicInteger sends = new AtomicInteger();

		public void onError(int code, String msg) {
			errors.add(code + " " + msg);
		}

		public void onSend(UDPClient client) {
			sends.incrementAndGet();
		}
	}

	/** A server whose listener answers each datagram through send(bf), or to a port of this machine. */
	static class Answering extends Recorder implements UDPServerListener {
		final int forwardPort;
		/**
		 * Set on the server's thread and read by the test thread to join it, so it is volatile.
		 */
		volatile Thread thread;

		Answering(int forwardPort) {
			this.forwardPort = forwardPort;
		}

		public void onReceive(UDPServer server, byte[] bf, int index) {
			thread = Thread.currentThread();
			if (forwardPort == 0)
				server.send(Arrays.copyOf(bf, index));
			else
				server.send(Arrays.copyOf(bf, index), LOOPBACK, forwardPort);
		}
	}

	private static int freePort() throws Exception {
		// Port 0 asks the system for a free port; the socket is closed on return so the server can
		// bind it.
		try (DatagramSocket socket = new DatagramSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Pings the server from one socket until an answer reaches the other, so the server is bound. */
	private static byte[] ping(DatagramSocket from, DatagramSocket to, int port) throws Exception {
		// 100 tries of 100 ms each give the server about 10 seconds to bind.
		to.setSoTimeout(100);
		DatagramPacket answer = new DatagramPacket(new byte[16], 16);
		for (int i = 0; i < 100; i++) {
			from.send(new DatagramPacket(new byte[] {7, 8}, 2, InetAddress.getLoopbackAddress(), port));
			try {
				to.receive(answer);
				return Arrays.copyOf(answer.getData(), answer.getLength());
			} catch (SocketTimeoutException e) {
				// The server has not bound its port yet.
			}
		}
		// fail throws, so the return exists only for the compiler.
		fail("no answer from port " + port);
		return null;
	}

	@Test
	public void echoesClientMessagesAndStops() throws Exception {
		int port = freePort();
		Answering echo = new Answering(0);
		UDPServerImpl server = new UDPServerImpl(port, echo);
		server.start();
		try (DatagramSocket probe = new DatagramSocket()) {
			// The probe both sends and receives, so an echo of {7, 8} comes back to it.
			assertArrayEquals(new byte[] {7, 8}, ping(probe, probe, port));
		}

		Recorder recorder = new Recorder();
		UDPClient client = new UDPClientImpl("127.0.0.1", port, recorder);
		client.send("one");
		// receive returns a copy trimmed to the datagram, so the string is exactly "one" and not
		// padded from the buffer.
		assertEquals("one", new String(client.receive(), "UTF-8"));
		client.send("two".getBytes("UTF-8"));
		assertEquals("two", new String(client.receive(), "UTF-8"));
		// One onSend for each of the two sends.
		assertEquals(2, recorder.sends.get());
		assertTrue(recorder.errors.isEmpty());

		Answering second = new Answering(0);
		// The port is still held by the first server, so the second one's bind fails and its run
		// reports to onError on its own thread.
		new UDPServerImpl(port, second).start();
		assertTrue(second.errors.poll(30, TimeUnit.SECONDS).startsWith(NetUtils.ERROR + " "));

		server.stop();
		// After stop, the loop sees mRunning within one receive timeout, so the thread ends; the
		// join waits at most 30 s.
		echo.thread.join(30000);
		assertFalse(echo.thread.isAlive());
		assertTrue(echo.errors.isEmpty());
	}

	@Test
	public void sendsToAnAddressGivenAsAnInt() throws Exception {
		int port = freePort();
		try (DatagramSocket probe = new DatagramSocket(); DatagramSocket target = new DatagramSocket()) {
			UDPServerImpl server = new UDPServerImpl(port, new Answering(target.getLocalPort()));
			server.start();
			try {
				// The server forwards to target's port, so the answer comes back to target and not
				// to the probe that sent it.
				assertArrayEquals(new byte[] {7, 8}, ping(probe, target, port));
			} finally {
				server.stop();
			}
		}
	}

	@Test
	public void receiveWithNothingSentReportsAnError() throws Exception {
		Recorder recorder = new Recorder();
		// Nothing sends to this client, so receive runs into its timeout, returns null and reports
		// exactly one error.
		UDPClient client = new UDPClientImpl("127.0.0.1", freePort(), recorder);
		assertNull(client.receive());
		assertEquals(1, recorder.errors.size());
	}
}
