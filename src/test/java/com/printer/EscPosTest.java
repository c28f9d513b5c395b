/*
 * Checks under Robolectric, which provides a working Bitmap, that the thermal and 9-pin printers
 * turn the same small image into their two bitmap layouts: rows of bytes for one, columns of bytes
 * for the other.
 */
package com.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.printer.VAR.TransType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class EscPosTest {

    /** A 9 x 2 white image with dots at (0,0), (8,0) and (1,1). */
    private static Bitmap image() {
        // Nine pixels wide, so each row carries one dot into a second byte.
        Bitmap image = Bitmap.createBitmap(9, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        image.setPixel(0, 0, Color.BLACK);
        image.setPixel(8, 0, Color.BLACK);
        image.setPixel(1, 1, Color.BLACK);
        return image;
    }

    @Test
    public void thermalBitmapIsOneRasterOfRowBytes() {
        byte[] raster = new ThermalPrinter(TransType.TRANS_WIFI, "127.0.0.1:9100").convertBitmap(image());

        // Eight header bytes, then two bytes per row with the left pixel in the high bit. Row 0
        // has dots at x=0 and x=8, giving 0x80 in each byte; row 1 has x=1, giving 0x40 and then
        // 0.
        assertArrayEquals(new byte[]{0x1D, 'v', '0', 0, 2, 0, 2, 0,
                (byte) 0x80, (byte) 0x80,
                0x40, 0}, raster);
    }

    @Test
    public void dot9BitmapIsOneBandOfColumnBytes() {
        byte[] columns = new Dot9Printer(TransType.TRANS_WIFI, "127.0.0.1:9100").convertBitmap(image());

        // One byte for each of the nine columns, with row 0 in the top bit: column 0 is 0x80,
        // column 1 (dot at row 1) is 0x40, columns 2 to 7 are 0 and column 8 is 0x80. Fixed
        // commands come before and after.
        assertArrayEquals(new byte[]{0x1B, '3', 24, 0x1B, '*', 0, 9, 0,
                (byte) 0x80, 0x40, 0, 0, 0, 0, 0, 0, (byte) 0x80, '\n',
                0x1B, '2'}, columns);
    }
}
