// Stand-in for the Bluetooth printer SDK (com.zj.btsdk), a device: it keeps what it is sent.
package com.zj.btsdk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class BluetoothService {
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    public boolean isBTopen() {
        return true;
    }

    public void sendMessage(String message, String charset) {
        try {
            write(message.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void write(byte[] out) {
        sent.write(out, 0, out.length);
    }
}
