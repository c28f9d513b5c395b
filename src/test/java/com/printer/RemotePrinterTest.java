/*
 * Drives RemotePrinter against loopback printers: a LabelPrinter stub that counts status queries
 * and records received bytes, and a raw server that answers as a printer of another type. Each
 * test first clears the static ConnectionState.connected, so a true value afterward can only come
 * from that test's open call. Together they check that open queries once, that a sent label
 * arrives as GBK text, that a foreign printer's link is closed and that SettransAddr redirects
 * before open.
 */
package com.printer;

import com.printer.VAR.TransType;

import org.junit.Test;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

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
        // sendData returns the count of bytes written, here all of them.
        assertEquals(label.length, printer.sendData(label));
        printer.close();

        // Delivery is asynchronous, so the test polls up to 200 times at 10 ms, about two seconds,
        // until the stub holds as many bytes as were sent.
        for (int i = 0; i < 200 && device.received().length < label.length; i++) Thread.sleep(10);
        // The single query is the one made by open; sending data made none.
        assertEquals(1, device.queries());
        assertArrayEquals("收货人：张三\n".getBytes("GBK"), device.received());
        device.close();
    }

    @Test
    public void aPrinterOfAnotherTypeClosesTheLinkItWasFoundOn() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a 9-pin dot-matrix printer (id 1) answers the status query
            CountDownLatch closed = new CountDownLatch(1);
            new Thread(() -> {
                try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
                    byte[] query = new byte[13];
                    in.read(query);
                    CRC32 crc = new CRC32();
                    // The CRC32 of query bytes 6 to 9, sent low byte first after 1 and 4, is the
                    // reply queryStatus accepts.
                    crc.update(query, 6, 4);
                    long v = crc.getValue();
                    s.getOutputStream().write(new byte[]{1, 4, (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
                    // read returns -1 only after RemotePrinter closes its end, and the latch
                    // records that end of stream.
                    if (in.read() < 0) closed.countDown();
                } catch (Exception ignored) {
                }
            }).start();
            ConnectionState.connected = false;
            RemotePrinter printer = new RemotePrinter(TransType.TRANS_WIFI, "127.0.0.1:" + server.getLocalPort());

            // open still succeeds and sets connected even though it dropped the link it found.
            assertTrue(printer.open());
            assertTrue(ConnectionState.connected);
            // Waits up to two seconds for the link to close.
            assertTrue(closed.await(2, TimeUnit.SECONDS));
            printer.close();
        }
    }

    @Test
    public void aNewAddressTakesTheLabelToThePrinterThere() throws Exception {
        LabelPrinter before = new LabelPrinter(0);
        LabelPrinter device = new LabelPrinter(0);
        ConnectionState.connected = false;
        RemotePrinter printer = new RemotePrinter(TransType.TRANS_WIFI, "127.0.0.1:" + before.port());
        // Set before open, so open must use only the new address.
        printer.SettransAddr("127.0.0.1:" + device.port());

        assertTrue(printer.open());
        byte[] label = printer.convertImage("收货人：张三\n");
        assertEquals(label.length, printer.sendData(label));
        printer.close();

        for (int i = 0; i < 200 && device.received().length < label.length; i++) Thread.sleep(10);
        assertArrayEquals("收货人：张三\n".getBytes("GBK"), device.received());
        // The first stub was never contacted.
        assertEquals(0, before.queries());
        before.close();
        device.close();
    }
}
