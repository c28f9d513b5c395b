package com.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * RFCOMM (serial port profile) link to a Bluetooth printer, by its MAC address.
 */
public class BluetoothTransport extends Transport {
	
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	private String address;
	
	public BluetoothTransport(String address){
		this.address = address;
	}
	
	@Override
	protected void connect() throws IOException {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if(adapter == null || !BluetoothAdapter.checkBluetoothAddress(address))
			return;
		
		BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
		try {
			socket.connect();
		} catch (IOException e) {
			socket.close();
			throw e;
		}
		attach(socket, socket.getInputStream(), socket.getOutputStream());
	}
	
	/// \brief A Bluetooth read has no timeout, so only what has already come is read
	@Override
	public int readData(byte[] data){
		try {
			if(!isOpen() || getInput().available() <= 0)
				return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return super.readData(data);
	}
}
