package com.printer;

import android.graphics.Bitmap;

import com.printer.VAR.TransType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.zip.CRC32;

public class BasePrinter {
	
	public int bufferSize = 3*1024;	//3k
	
	public byte[] lastResponse = null;
	
	private Transport transport = null;
	private int printerId = 0;
	private String expectedName = "";
	
	/**
	 * For Wi-Fi the address is "host:port"; Integer.parseInt throws NumberFormatException when the
	 * port part is not a number. A TransType not listed leaves transport null, so every I/O call
	 * returns 0 or false.
	 */
	public BasePrinter(TransType tType, String address){
		switch(tType){
		case TRANS_USB:
			transport = new UsbTransport();
			break;
			
		case TRANS_WIFI:{
			String [] segments = StringUtil.split(address, ":");
			transport = new SocketTransport(segments[0], Integer.parseInt(segments[1]));
		}
			break;
			
		case TRANS_BT:
			transport = new BluetoothTransport(address);
			break;
		}
	}
	
	// Wrap data into a 0x1B 0x10 0xB3 frame followed by a CRC16 (low byte first)
	private byte[] buildCrcFrame(byte[] data, int length){
		// Frame is 6 header bytes, the payload and 2 CRC bytes: a length of 10 gives 18 bytes,
		// with the CRC taken over the first 16.
		int frameSize = length + 8;
		byte[] frame = new byte[frameSize];
		
		frame[0] = 0x1B;
		frame[1] = 0x10;
		frame[2] = (byte)0xB3;
		frame[3] = 0x00;
		// Big-endian size taken from data.length plus the 6 header bytes: 10 data bytes store
		// 0x00, 0x10.
		frame[4] = (byte) ((data.length + 6) >> 8);
		frame[5] = (byte) ((data.length + 6) & 0xFF);
		
		System.arraycopy(data, 0, frame, 6, length);
		
		// crc16 can return bits above 16, so the mask is needed before the low and high bytes are
		// split out.
		long crc = crc16(frame, frameSize - 2, 0x8005) & 0xFFFF;
		frame[frameSize - 2] = (byte) (crc & 0xFF);
		frame[frameSize - 1] = (byte) ((crc >> 8) & 0xFF);
		
		return frame;
	}
	
	/**
	 * Returns null here; subclasses that convert text override this.
	 */
	public byte[] convertText(String text){
		return null;
	}
	
	public byte[] convertBitmap(Bitmap image){
		return null;
	}
	
	protected void finalize() throws Throwable {
		release();
		
		super.finalize();
	}
	public void release(){
		transport = null;
		
		if(lastResponse != null)
			lastResponse = null;
	}
	
	/// \brief Send Ping to check if it's a ESC Printer with specific Name
	/// \return Return Printer ID, 0 ~ 2 is valid , others is failed
	public int queryStatus(){
		int Ret = -1;
		byte[] rx = new byte[128];	
		byte[] tx = new byte[13];
		
		byte[] test_value = new byte[4];
		long crc32_val;
		Random rand = new Random(); 
		
		// Four random challenge bytes; a reply is accepted only if it echoes their CRC32.
		for(int i=0;i <= 3;++i){
			test_value[i] = (byte)((Math.abs(rand.nextInt(255)) * System.currentTimeMillis()) %256);
		}
		
		tx[0] = (byte)0x1B;
		tx[1] = (byte)0x1D;
		tx[2] = (byte)0x1E;
		tx[3] = (byte)0x04;
		tx[4] = (byte)0x0F;
		tx[5] = (byte)0x04;
		tx[6] = test_value[0];
		tx[7] = test_value[1];
		tx[8] = test_value[2];
		tx[9] = test_value[3];
		tx[10] = (byte)0x1B;
		tx[11] = (byte)0x1D;
		tx[12] = (byte)0x1F;
		
		CRC32 sum32 = new CRC32();
		try{
			sum32.update(test_value);
		}catch (Exception ex){
			// 计算CRC32错误(可以认为不会出现)
			ex.printStackTrace();
		}

		crc32_val = sum32.getValue();
		
		int receiveDataLen = 0;
		
		int wrote = sendData(tx);
		try {
			Thread.sleep(200);	// 给信号处理时间
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// More than one byte must have been written before a reply is read.
		boolean bRet = wrote > 1;
		
		if(bRet)	//read 2 byte at least
		{
			receiveDataLen = recvData(rx);
			bRet = receiveDataLen >= 2;	//read 2 byte at least
		}
		int Offset = 0;
		if(bRet)//read 2 byte at least
		{
			// first byte is the printer ID, the second must be at least 4
			Ret = rx[Offset+0];
			bRet = rx[Offset+1] >= 4;
			Offset += 2;
		}

		if(bRet){
			//get CRC32
			//检验读取是否正确
			if(receiveDataLen >= Offset+4)
			{
				// Little-endian: received bytes 0x78 0x56 0x34 0x12 give 0x12345678.
				long val = (rx[Offset+0] & 0xFFL) + ((rx[Offset+1] & 0xFFL) << 8) + ((rx[Offset+2] & 0xFFL)<<16) + ((rx[Offset+3] & 0xFFL)<<24);
				bRet = val == crc32_val;
				Offset += 4;
			}
		}
		
		if(bRet){
			//get expectedID
			//if exist try get ID
			if(receiveDataLen >= Offset+2)
			{
				// Little-endian 16-bit ID, compared with printerId, which stays 0 here.
				int deviceID = (rx[Offset] & 0xFF) + ((rx[Offset+1] & 0xFF)<<8);
				bRet = deviceID == printerId;
				Offset += 2;
			}
		}
		
		//not check any more if not match
		if(!bRet){
			//ID mismatch
			Ret = -1;
		}
		else
		{
			//get expectedName
			//if exist try get Name
			if(receiveDataLen >= Offset+1){
				int expectedNameLen = rx[Offset] & 0xFF;
				Offset = Offset + 1;
				
				if(expectedNameLen > 0)
				{
					byte[] name = new byte[expectedNameLen];
					
					for(int i=0;i <= (expectedNameLen - 1);++i){
						// Name bytes past the end of the reply stay 0.
						if(receiveDataLen > (Offset + i))
							name[i] = rx[Offset + i];
					}
					Offset = Offset + expectedNameLen;
					
					String sDeviceName;
					try {
						sDeviceName = new String(name, "ISO-8859-1");
						bRet = sDeviceName.equals(expectedName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return Ret;
	}
	
	/// \brief Send Ping to check if it's a ESC Printer
	public int ping(){
		byte[] rx = new byte[128];
		byte[] tx = new byte[13];
		
		tx[0] = 'e';
		tx[1] = 'e';
		tx[2] = 'e';
		tx[3] = 'e';
		
		// Sends four 'e' bytes followed by nine zero bytes.
		int wrote = sendData(tx);
		
		try {
			Thread.sleep(200);	// 给信号处理时间
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		boolean bRet = wrote > 1;
		if(bRet)	//read 2 byte at least
		{
			int receiveDataLen = recvData(rx);
			bRet = receiveDataLen >= 2;	//read 2 byte at least
		}
		return 0;
	}

	/// \brief Send Raw data to Printer
	public int sendData(byte[] data){
		int wrote = 0;
		
		if(transport != null)
			wrote = transport.writeData(data);
		
		return wrote;
	}
	
	/// \brief Recv Raw data to Printer
	public int recvData(byte[] data){
		int receiveDataLen = 0;
		
		if(transport != null)
			receiveDataLen = transport.readData(data);
		
		return receiveDataLen;
	}
	
	//Data cmd sending
	//print Label data
	public int printRaw(byte[] label){
		int wrote = 0;
		int LabelSize = label.length;
		if(LabelSize <= 10){
			byte[] rawSend = new byte[LabelSize + 10];
			
			rawSend[0] = 0x1B;
			rawSend[1] = 0x1D;
			rawSend[2] = 0x1E;
			rawSend[3] = 0x04;
			
			rawSend[4] = 0x18;
			rawSend[5] = 0x00;
			
			// Only the low 4 bits of the count are kept; 10 is sent as 0x0A.
			rawSend[6] = (byte) ((LabelSize) & 0xF);
			
			System.arraycopy(label, 0, rawSend, 6+1, LabelSize);
			
			rawSend[LabelSize+7] = 0x1B;
			rawSend[LabelSize+8] = 0x1D;
			rawSend[LabelSize+9] = 0x1F;
			
			if(transport != null)
				wrote = transport.writeData(rawSend);
		}
		
		return wrote;
	}
	
	/**
	 * Bitwise CRC starting from 0: message bits are shifted in most significant bit first, then 16
	 * zero bits are shifted through. The result is not cut to 16 bits, so callers mask it.
	 */
	int crc16(byte[] irBuf1, int length, int irCrcmode){
		int irCrcValue = 0;
		
		for(int ui8Loop1=0;ui8Loop1<length; ++ui8Loop1){
		     for(int ui8Loop=0;ui8Loop<8;++ui8Loop){ 
		         boolean bAFC = (irCrcValue & 0x8000) == 0x8000;
		         //最高位设定时为true
		         irCrcValue = irCrcValue << 1; 
		         //左移一位;
		         if((irBuf1[ui8Loop1] << ui8Loop & 0x80) == 0x80) 
		             irCrcValue |=1; 
		         // 低位补1
		         if(bAFC == true)
		        	 irCrcValue = irCrcValue ^ (irCrcmode); 
		         //多项式算法;
		      }
		 }

		for(int ui8Loop=0;ui8Loop<16;++ui8Loop){ 
		 //根据标记进行异或运算 
		 boolean bAFC = (irCrcValue & 0x8000) == 0x8000;//1
		 //最高位
		 irCrcValue = irCrcValue << 1; 
		 //左移一位;
		 if(bAFC == true)irCrcValue = irCrcValue ^ (irCrcmode); 
		}

		return irCrcValue;
	}
	
	/// \brief Check is Link
	public boolean isLinked(){
		boolean bRet = false;
		
		if(transport != null)
			bRet = transport.isConnected();
		
		return bRet;
	}
	
	/// \brief Check is Open
	/// \return true if open
	public boolean isReady(){
		boolean bRet =false;
		
		if(transport != null)
			bRet = transport.isOpen();
		return bRet;
	}

	/// \brief Close Active Printer connection
	/// \return if close ok, return true
	public boolean closeTransport(){
		boolean bRet =false;
		
		if(transport != null)
			bRet = transport.close();
		
		return bRet;
	}
	
	/// \brief Check the current year against 2013
	/// \return true if the current year is 2013 or earlier
	public boolean isExpired(){
		final String startFrame = "2013";
		
		Date day=new Date();    
		SimpleDateFormat df = new SimpleDateFormat("yyyy");
		String now = df.format(day);   
		
		// String comparison of four-digit years orders them the same way as numbers.
		return now.compareTo(startFrame) <= 0;
	}
}
