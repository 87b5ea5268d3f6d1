/*
 * Runs a UDP receive loop on the thread that Server starts, bound to the inherited mPort, while
 * the inherited mRunning flag stays set. Each datagram's sender address and port are stored, then
 * onReceive gets the shared receive buffer and the datagram's length. The send overloads reply
 * through the same socket, by default to the last sender. mSocket is set only inside run, so sends
 * need the loop to be running. A bind failure ends run and is reported to onError.
 */
package com.melvivan.net;

import com.melvivan.util.NumberBytes;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Receives datagrams on mPort, hands each to the listener and answers the last sender.
 */
public class UDPServerImpl extends Server implements UDPServer {

	private UDPServerListener mListener = null;
	private DatagramSocket mSocket = null;
	/**
	 * Written on the receive thread and read by the send methods, so a send from onReceive answers
	 * the datagram being handled.
	 */
	private InetAddress mSenderAddress = null;
	private int mSenderPort = 0;

	public UDPServerImpl(int port, UDPServerListener listener) {
		mPort = port;
		mListener = listener;
	}

	@Override
	public void run() {
		try (DatagramSocket socket = new DatagramSocket(mPort)) {
			mSocket = socket;
			socket.setSoTimeout(DEFAULT_SO_TIMEOUT);
			// The buffer is the shared NetUtils.PACKET_RECEIVE, so a listener must copy the bytes
			// it keeps before the next receive fills it again.
			DatagramPacket packet = new DatagramPacket(NetUtils.PACKET_RECEIVE, NetUtils.PACKET_RECEIVE.length);
			while (mRunning) {
				try {
					// receive shrinks the packet's length to the last datagram's size. Without
					// this reset, a 2-byte datagram would cut every later one to 2 bytes.
					packet.setLength(NetUtils.PACKET_RECEIVE.length);
					socket.receive(packet);
				} catch (SocketTimeoutException e) {
					// Wakes up to see whether stop() was called.
					continue;
				}
				mSenderAddress = packet.getAddress();
				mSenderPort = packet.getPort();
				mListener.onReceive(this, packet.getData(), packet.getLength());
			}
		} catch (Exception e) {
			// Also reached when the port is already bound; run then returns and the loop never
			// starts.
			mListener.onError(NetUtils.ERROR, e.toString());
		}
	}

	@Override
	public void send(String msg) {
		send(msg.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void send(String address, String msg) {
		try {
			// The host comes from the caller, but the port is the last sender's.
			send(msg.getBytes(StandardCharsets.UTF_8), InetAddress.getByName(address), mSenderPort);
		} catch (UnknownHostException e) {
			mListener.onError(NetUtils.ERROR, e.toString());
		}
	}

	@Override
	public void send(byte[] bf) {
		send(bf, mSenderAddress, mSenderPort);
	}

	@Override
	public void send(byte[] bf, int socketAddress, int port) {
		try {
			// int2Bytes is big-endian, so 0x7f000001 becomes {127, 0, 0, 1}, which is 127.0.0.1.
			send(bf, InetAddress.getByAddress(NumberBytes.int2Bytes(socketAddress)), port);
		} catch (UnknownHostException e) {
			mListener.onError(NetUtils.ERROR, e.toString());
		}
	}

	private void send(byte[] bf, InetAddress address, int port) {
		try {
			// Sends the whole array, so callers trim it first, for example with Arrays.copyOf(bf,
			// index).
			mSocket.send(new DatagramPacket(bf, bf.length, address, port));
		} catch (Exception e) {
			mListener.onError(NetUtils.ERROR, e.toString());
		}
	}
}
