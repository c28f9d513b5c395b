/*
 * Opens a TCP link to a network printer for the Transport base class. connect() waits up to three
 * seconds to reach host and port, sets a three-second read timeout, and passes the socket and its
 * streams to attach(); Transport calls it on first use.
 */
package com.printer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP link to a network printer (raw port, e.g. 9100).
 */
public class SocketTransport extends Transport {
	
	private static final int CONNECT_TIMEOUT = 3000;	// ms
	private static final int READ_TIMEOUT = 3000;		// ms
	
	private String host;
	private int port;
	
	public SocketTransport(String host, int port){
		this.host = host;
		this.port = port;
	}
	
	@Override
	protected void connect() throws IOException {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			socket.setSoTimeout(READ_TIMEOUT);
		} catch (IOException e) {
			// The socket is closed before the exception is rethrown, so attach() is never reached
			// and isOpen() will try a fresh connect next time.
			socket.close();
			throw e;
		}
		attach(socket, socket.getInputStream(), socket.getOutputStream());
	}
}
