package com.printer;

/**
 * USB link. It is given no Context, so it has no UsbManager to find a printer through: it never
 * opens, and every write or read returns 0.
 */
public class UsbTransport extends Transport {
	
	@Override
	protected void connect(){
	}
}
