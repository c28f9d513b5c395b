package com.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Text and image to ESC/POS bytes, shared by the printer types.
 */
class EscPos {
	
	static final String CHARSET = "GBK";
	
	/// \brief Text as bytes in the printer's character set (GBK)
	static byte[] text(String text){
		try {
			return text.getBytes(CHARSET);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/// \brief GS v 0: the whole image as one raster, a row of (width + 7) / 8 bytes per dot line
	static byte[] raster(Bitmap image){
		int width = image.getWidth();
		int height = image.getHeight();
		int rowBytes = (width + 7) / 8;
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1D);
		out.write('v');
		out.write('0');
		out.write(0);
		out.write(rowBytes & 0xFF);
		out.write(rowBytes >> 8);
		out.write(height & 0xFF);
		out.write(height >> 8);
		
		for(int y = 0; y < height; ++y){
			for(int col = 0; col < rowBytes; ++col){
				int b = 0;
				for(int bit = 0; bit < 8; ++bit){
					int x = col * 8 + bit;
					if(x < width && isDark(image.getPixel(x, y)))
						b |= 0x80 >> bit;
				}
				out.write(b);
			}
		}
		return out.toByteArray();
	}
	
	/// \brief ESC * in bands of pins dot lines (8 or 24), pins / 8 bytes a column, each band
	/// ended by a line feed; line spacing is set to the band height (ESC 3 24) and reset after (ESC 2)
	static byte[] columns(Bitmap image, int mode, int pins){
		int width = image.getWidth();
		int height = image.getHeight();
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1B);
		out.write('3');
		out.write(24);
		
		for(int top = 0; top < height; top += pins){
			out.write(0x1B);
			out.write('*');
			out.write(mode);
			out.write(width & 0xFF);
			out.write(width >> 8);
			
			for(int x = 0; x < width; ++x){
				for(int slice = 0; slice < pins / 8; ++slice){
					int b = 0;
					for(int bit = 0; bit < 8; ++bit){
						int y = top + slice * 8 + bit;
						if(y < height && isDark(image.getPixel(x, y)))
							b |= 0x80 >> bit;
					}
					out.write(b);
				}
			}
			out.write('\n');
		}
		
		out.write(0x1B);
		out.write('2');
		return out.toByteArray();
	}
	
	/// \brief An opaque pixel darker than mid grey prints a dot
	private static boolean isDark(int pixel){
		int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
		return Color.alpha(pixel) >= 128 && luminance < 128;
	}
}
