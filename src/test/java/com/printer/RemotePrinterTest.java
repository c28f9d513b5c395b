package com.printer;

import com.printer.VAR.TransType;

import org.junit.Test;

import stubs.printer.LabelPrinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RemotePrinterTest {

    @Test
    public void openQueriesThePrinterThenTheTextReachesIt() throws Exception {
        LabelPrinter device = new LabelPrinter(0);
        ConnectionState.connected = false;
        RemotePrinter printer = new RemotePrinter(TransType.TRANS_WIFI, "127.0.0.1:" + device.port());

        assertTrue(printer.open());
        assertTrue(ConnectionState.connected);
        byte[] label = printer.convertImage("收货人：张三\n");
        assertEquals(label.length, printer.sendData(label));
        printer.close();

        for (int i = 0; i < 200 && device.received().length < label.length; i++) Thread.sleep(10);
        assertEquals(1, device.queries());
        assertArrayEquals("收货人：张三\n".getBytes("GBK"), device.received());
        device.close();
    }
}
