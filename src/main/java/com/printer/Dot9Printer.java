package com.printer;

import android.graphics.Bitmap;

import com.printer.VAR.TransType;

/**
 * 9-pin dot-matrix printer: images go in 8-dot bands (ESC * 0); text goes as GBK bytes.
 */
public class Dot9Printer extends BasePrinter {
	
	public Dot9Printer(TransType tType, String addr){
		super(tType, addr);
	}
	
	@Override
	public byte[] convertText(String text){
		return EscPos.text(text);
	}
	
	@Override
	public byte[] convertBitmap(Bitmap image){
		return EscPos.columns(image, 0, 8);
	}
}
