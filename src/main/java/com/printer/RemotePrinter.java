/*
 * Wraps one BasePrinter subclass, chosen by printer type, and forwards sending, receiving, text or
 * bitmap conversion and link checks to it. The printer type is a static field, so every instance
 * shares the last type chosen by any instance. Each constructor and SettransAddr build the wrapped
 * printer from that type, the stored transport type and the address. open() checks that the
 * transport is already open. Unless the shared ConnectionState flag is set, it then asks the
 * printer for its ID with queryStatus and switches to the matching type.
 */
package com.printer;

import android.graphics.Bitmap;

import com.printer.VAR.PrinterType;
import com.printer.VAR.TransType;

public class RemotePrinter {
	/**
	 * Static, so a type picked by selectPrinter on one instance becomes the starting type for
	 * every later constructor and SettransAddr call.
	 */
	private static PrinterType printerType = PrinterType.PT_THERMAL;
	
	private  BasePrinter printer = null;		//只保存当前检测到的打印机
	
	private String address = null;
	private TransType transType = null;
	
	/**
	 * Builds a throwaway printer of the requested type over a default WiFi endpoint only to reach
	 * its convertBitmap; a type without a case yields null.
	 */
	public static byte[] ConvertImage(PrinterType BType, Bitmap image){
		byte[] RawBytes = null;
		BasePrinter tPrinter = null;
		  
		switch (BType){
		  case PT_THERMAL:	// Thermal Printer	default settings
		   tPrinter = new ThermalPrinter(TransType.TRANS_WIFI, "192.168.43.250:9100");
		   break;
		  case PT_DOT9:		// Dot Matrix Printer		default settings
		   tPrinter = new Dot9Printer(TransType.TRANS_WIFI, "192.168.43.250:9100");
		   break;
		  case PT_DOT24:	// Dot-matrix printer with 24 pins printhead
		   tPrinter = new Dot24Printer(TransType.TRANS_WIFI, "192.168.43.250:9100");
		   break;

		  default:
		   tPrinter = null;
		 }
		  
		  if(tPrinter != null) 
			  RawBytes = tPrinter.convertBitmap(image);

		 return RawBytes;
	}	
	/**
	 * Same selection as the bitmap overload, but reaches convertText.
	 */
	public static byte[] ConvertImage(PrinterType BType, String RawText){
		byte[] RawBytes = null;
		BasePrinter tPrinter = null;
		
		switch (BType){
		 case PT_THERMAL:	// Thermal Printer	default settings
		  tPrinter = new ThermalPrinter(TransType.TRANS_WIFI, "192.168.43.250:9100");
		  break;
		 case PT_DOT9:		// Dot Matrix Printer		default settings
		  tPrinter = new Dot9Printer(TransType.TRANS_WIFI, "192.168.43.250:9100");
		  break;
		 case PT_DOT24:	// Dot-matrix printer with 24 pins printhead
		  tPrinter = new Dot24Printer(TransType.TRANS_WIFI, "192.168.43.250:9100");
		  break;

		 default:
		  tPrinter = null;
		}
		 
		 if(tPrinter != null)
			 RawBytes = tPrinter.convertText(RawText);
		
		return RawBytes;
	}
	
	public RemotePrinter(){	
		//默认使用wifi连接
		transType = TransType.TRANS_WIFI;
		address = "192.168.43.250:9100";
		selectPrinter(printerType);
	}
	public RemotePrinter(TransType tType, String addr){
		transType = tType;
		address = addr;
		
		selectPrinter(printerType);
	}
	
	/**
	 * Always builds a fresh printer, even when the type is unchanged, because the old one's
	 * transport was created for the previous address; that transport is closed first.
	 */
	public void SettransAddr(String addr){
		address = addr;
		releasePrinter();
		printer = createPrinter(printerType);
	}
	public int recvData(byte[] RawBytes){
		return printer.recvData(RawBytes);
	}
	public int sendData(byte[] RawBytes){
		return printer.sendData(RawBytes);
	}
	
	public byte[] convertImage(String RawText){
		return printer.convertText(RawText);
	}
	public byte[] convertImage(Bitmap image){
		return printer.convertBitmap(image);
	} 
	
	private void releasePrinter(){
		if(printer != null)
			printer.closeTransport();
		printer = null;
	}
	
	/**
	 * Keeps the current printer when it is already of the requested class, so repeating a
	 * selection does not close and recreate the transport; returns false only for a type without a
	 * case.
	 */
	private boolean selectPrinter(PrinterType printerId){
		boolean Ret = true;

		// Stored before the switch, so the shared type changes even when no case matches.
		printerType = printerId;
		switch(printerId){
		case PT_DOT9:
			if(!(printer instanceof Dot9Printer)){
				releasePrinter();
				printer = new Dot9Printer(transType, address);
			}
			break;
		case PT_DOT24:
			if(!(printer instanceof Dot24Printer)){
				releasePrinter();
				printer = new Dot24Printer(transType, address);
			}
			break;
		case PT_THERMAL:
			if(!(printer instanceof ThermalPrinter)){
				releasePrinter();
				printer = new ThermalPrinter(transType,address);
			}
			break;
		default:
			Ret = false;
			break;
		}

		return Ret;
	}
	
	/**
	 * Unlike selectPrinter, this always creates a new instance and returns null for a type without
	 * a case.
	 */
	private BasePrinter createPrinter(PrinterType printerId){
		BasePrinter newPrinter = null;

		
		switch(printerId){
		case PT_DOT9:
			newPrinter = new Dot9Printer(transType, address);
			break;
		case PT_DOT24:
			newPrinter = new Dot24Printer(transType, address);
			break;
		case PT_THERMAL:
			newPrinter = new ThermalPrinter(transType,address);
			break;
		default:
			break;
		}
		
		return newPrinter;
	}

	/// \brief Get last error report at printer terms
	public int getLastErrorCode(){
		return ErrorState.getCode();
	}

	protected void finalize() throws Throwable {
		releasePrinter();
		
		super.finalize();
	}

	/// \brief Check whether Printer exist or not, Better special printer ID when no printer found
	/// \return true if the transport is open
	public boolean open(){
		// open() opens nothing itself; the result is only whether the current transport reports
		// being open.
		boolean bRet =printer.isReady();
		// isExpired is true while the current year is at or before its cut-off year, and that sets
		// the shared flag, so the ID query below is skipped.
		if(!ConnectionState.connected)
			ConnectionState.connected = printer.isExpired();

		// 存在需要链接的对象,检测链接状态
		if(bRet) {
			if (!ConnectionState.connected) {

				int ID = printer.queryStatus();
				// queryStatus returns -1 on failure, and only 0 to 2 are accepted. Each accepted
				// ID is used as a PrinterType ordinal, so the enum's first three constants must
				// stay in the printer's ID order.
				if ((ID >= 0) && (ID <= 2))
					ConnectionState.connected = selectPrinter(PrinterType.values()[ID]);
				else{
					// Recorded for getLastErrorCode.
					ErrorState.setCode(0xFFFE);
				}
			}
		}

		return bRet;
	}

	/// \brief Check if any Active Printer connect
	/// \return true if real link exist
	public boolean isConnected(){
		return printer.isLinked();
	}

	/// \brief Close Active Printer connectio
	public boolean close(){
		return printer.closeTransport();
	}
	
	public int setBtAddrToPrinter(byte[] btAddress){
		return printer.printRaw(btAddress);
	}
}
