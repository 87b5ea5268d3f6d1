import com.melvivan.net.UDPClient;
import com.melvivan.net.UDPClientImpl;
import com.melvivan.net.UDPClientListener;
import com.melvivan.net.UDPServer;
import com.melvivan.net.UDPServerImpl;
import com.melvivan.net.UDPServerListener;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Starts a UDP server on PORT that echoes each datagram, sends each MESSAGE to it from a client
 * and prints each reply. Run after mvn -B compile:
 * java -cp target/classes examples/UdpEcho.java PORT MESSAGE...
 */
public class UdpEcho {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		UDPServerImpl server = new UDPServerImpl(port, new UDPServerListener() {
			public void onReceive(UDPServer server, byte[] bf, int index) {
				server.send(Arrays.copyOf(bf, index));
			}

			public void onError(int code, String msg) {
				System.err.println("server: " + msg);
			}
		});
		server.start();
		// Gives the server's thread time to bind its port.
		Thread.sleep(500);

		UDPClient client = new UDPClientImpl("127.0.0.1", port, new UDPClientListener() {
			public void onSend(UDPClient client) {
			}

			public void onError(int code, String msg) {
				System.err.println("client: " + msg);
			}
		});
		for (int i = 1; i < args.length; i++) {
			client.send(args[i]);
			byte[] reply = client.receive();
			if (reply != null)
				System.out.println(new String(reply, StandardCharsets.UTF_8));
		}
		server.stop();
	}
}
