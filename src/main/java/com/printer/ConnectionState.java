package com.printer;

/**
 * Whether the printer has answered the status query; RemotePrinter.open skips the query once set.
 */
public class ConnectionState {
	public static boolean connected = false;
}
