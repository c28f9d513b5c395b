package com.printer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A byte link to a printer. It is opened on first use (isOpen, writeData, readData), and a failed
 * write closes it, so the next use opens it again.
 */
public abstract class Transport {
	
	private Closeable link = null;
	private InputStream input = null;
	private OutputStream output = null;
	
	/// \brief Reach the device and call attach() with its link; return without it when none is there
	protected abstract void connect() throws IOException;
	
	protected void attach(Closeable link, InputStream input, OutputStream output){
		this.link = link;
		this.input = input;
		this.output = output;
	}
	
	/// \brief Open the link when it is not open yet
	/// \return true if open
	public boolean isOpen(){
		if(link == null){
			try {
				connect();
			} catch (IOException e) {
				e.printStackTrace();
				close();
			}
		}
		return link != null;
	}
	
	/// \brief Check the link without opening it
	public boolean isConnected(){
		return link != null;
	}
	
	/// \return bytes written, 0 on failure
	public int writeData(byte[] data){
		if(!isOpen())
			return 0;
		
		try {
			output.write(data);
			output.flush();
			return data.length;
		} catch (IOException e) {
			e.printStackTrace();
			close();
			return 0;
		}
	}
	
	/// \return bytes read into data, 0 when nothing came
	public int readData(byte[] data){
		if(!isOpen())
			return 0;
		
		try {
			int read = input.read(data);
			return read > 0 ? read : 0;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	protected InputStream getInput(){
		return input;
	}
	
	/// \return true if the link is closed
	public boolean close(){
		boolean bRet = true;
		
		if(link != null){
			try {
				link.close();
			} catch (IOException e) {
				e.printStackTrace();
				bRet = false;
			}
		}
		attach(null, null, null);
		
		return bRet;
	}
}
