/*
 * Sends datagrams from a socket bound to a free local port and waits for replies on that same
 * socket, so a server that answers the sender reaches this client. The constructor opens the
 * socket and sets its receive timeout to Server.DEFAULT_SO_TIMEOUT. Every send overload ends in
 * the private send, which resolves the host on each call and then reports to onSend or onError.
 * receive reuses one buffer and returns a trimmed copy. Failures are passed to the listener as
 * NetUtils.ERROR instead of being thrown.
 */
package com.melvivan.net;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Sends datagrams to a server's address and port from a socket of its own, and receives its
 * answers.
 */
public class UDPClientImpl implements UDPClient {

	private String mAddress = null;
	private int mPort = 0;
	private UDPClientListener mListener = null;
	private DatagramSocket mSocket = null;
	/**
	 * Shared by every receive call; a datagram longer than NetUtils.PACKET_SIZE_LAN is cut to the
	 * buffer's length.
	 */
	private byte[] mBuffer = new byte[NetUtils.PACKET_SIZE_LAN];

	public UDPClientImpl(String address, int port, UDPClientListener listener) {
		mAddress = address;
		mPort = port;
		mListener = listener;
		try {
			// With no port given, the socket binds to any free local port, and replies come back
			// to that port.
			mSocket = new DatagramSocket();
			mSocket.setSoTimeout(Server.DEFAULT_SO_TIMEOUT);
		} catch (SocketException e) {
			mListener.onError(NetUtils.ERROR, e.toString());
		}
	}

	@Override
	public void send(String msg) {
		send(msg.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void send(byte[] bf) {
		send(bf, bf.length, mPort);
	}

	/**
	 * Waits at most Server.DEFAULT_SO_TIMEOUT; returns null on a timeout or failure.
	 */
	@Override
	public byte[] receive() {
		DatagramPacket packet = new DatagramPacket(mBuffer, mBuffer.length);
		try {
			mSocket.receive(packet);
			// Copies only the received length, so the caller's array is not overwritten by the
			// next receive into mBuffer.
			return Arrays.copyOf(packet.getData(), packet.getLength());
		} catch (Exception e) {
			mListener.onError(NetUtils.ERROR, e.toString());
			return null;
		}
	}

	@Override
	public void send(String address, String msg) {
		// Goes to another host on the same port mPort.
		byte[] bf = msg.getBytes(StandardCharsets.UTF_8);
		send(bf, bf.length, address, mPort);
	}

	@Override
	public void send(byte[] bf, int length, int port) {
		// Keeps the host from the constructor and changes only the port.
		send(bf, length, mAddress, port);
	}

	private void send(byte[] bf, int length, String address, int port) {
		try {
			mSocket.send(new DatagramPacket(bf, length, InetAddress.getByName(address), port));
			// Called only after the socket accepted the packet, so a failure reaches onError and
			// never onSend.
			mListener.onSend(this);
		} catch (Exception e) {
			mListener.onError(NetUtils.ERROR, e.toString());
		}
	}
}
