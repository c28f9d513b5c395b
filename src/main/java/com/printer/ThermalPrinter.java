package com.printer;

import android.graphics.Bitmap;

import com.printer.VAR.TransType;

/**
 * Thermal (ESC/POS) printer: images go as one GS v 0 raster; text goes as GBK bytes.
 */
public class ThermalPrinter extends BasePrinter {
	
	public ThermalPrinter(TransType tType, String addr){
		super(tType, addr);
	}
	
	@Override
	public byte[] convertText(String text){
		return EscPos.text(text);
	}
	
	@Override
	public byte[] convertBitmap(Bitmap image){
		return EscPos.raster(image);
	}
}
