// Stand-in for the Bluetooth printer SDK (com.zj.btsdk), a device: it keeps what it is sent.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Set;

/**
 * Works on the device's BluetoothAdapter: a paired device can be connected
 * while Bluetooth is on, and state changes go to the Handler as MESSAGE_STATE_CHANGE (arg1 the new
 * state) or MESSAGE_UNABLE_CONNECT. Instead of an RFCOMM socket it keeps every byte it is sent
 * while connected, readable with {@link #received()}.
 */
public class BluetoothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.handler = handler;
    }

    /** Whether Bluetooth is on. */
    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public Set<BluetoothDevice> getPairedDev() {
        return adapter == null ? Collections.<BluetoothDevice>emptySet() : adapter.getBondedDevices();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter == null ? null : adapter.getRemoteDevice(mac);
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void connect(BluetoothDevice target) {
        setState(STATE_CONNECTING);
        if (isBTopen() && getPairedDev().contains(target)) {
            setState(STATE_CONNECTED);
        } else {
            setState(STATE_NONE);
            handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        }
    }

    private void setState(int newState) {
        state = newState;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }

    /** Sends raw bytes; nothing goes out unless connected. */
    public synchronized void write(byte[] out) {
        if (state == STATE_CONNECTED) {
            sent.write(out, 0, out.length);
        }
    }

    /** Sends the text in the given charset; an unknown charset sends nothing. */
    public void sendMessage(String msg, String charset) {
        try {
            write(msg.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** Every byte sent while connected, in order. */
    public synchronized byte[] received() {
        return sent.toByteArray();
    }
}
