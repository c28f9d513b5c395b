package com.printer;

import android.graphics.Bitmap;

import com.printer.VAR.TransType;

/**
 * 24-pin dot-matrix printer: images go in 24-dot bands (ESC * 33); text goes as GBK bytes.
 */
public class Dot24Printer extends BasePrinter {
	
	public Dot24Printer(TransType tType, String addr){
		super(tType, addr);
	}
	
	@Override
	public byte[] convertText(String text){
		return EscPos.text(text);
	}
	
	@Override
	public byte[] convertBitmap(Bitmap image){
		return EscPos.columns(image, 33, 24);
	}
}
