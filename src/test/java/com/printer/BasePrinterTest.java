/*
 * Tests BasePrinter's status query and text encoding with Wi-Fi transports on loopback. One test
 * uses the LabelPrinter stub, one uses a hand-written server that sends a wrong checksum, and the
 * encoding test opens no link of its own.
 */
package com.printer;

import com.printer.VAR.TransType;

import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import stubs.printer.LabelPrinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class BasePrinterTest {

    private LabelPrinter device;

    @After
    public void stop() throws Exception {
        // Runs even after a failed assertion, so the stub from one test does not outlive it.
        if (device != null) device.close();
    }

    @Test
    public void queryStatusReturnsTheIdOfAPrinterThatEchoesTheCrc() throws Exception {
        device = new LabelPrinter(0);
        BasePrinter printer = new ThermalPrinter(TransType.TRANS_WIFI, "127.0.0.1:" + device.port());

        // 0 is the id the stub reports, and queries() shows that exactly one query was sent.
        assertEquals(0, printer.queryStatus());
        assertEquals(1, device.queries());
        printer.closeTransport();
    }

    @Test
    public void queryStatusFailsOnAWrongCrc() throws Exception {
        // Port 0 takes any free port; the socket is bound to loopback only, with a backlog of one
        // pending connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
                    // Consumes the query before answering, so the reply follows the request.
                    in.read(new byte[13]);
                    // Same shape as the reply built in RemotePrinterTest, id 0 and then 4, but
                    // with 1, 2, 3, 4 where that test puts the CRC32 of query bytes 6 to 9, so the
                    // check fails.
                    s.getOutputStream().write(new byte[]{0, 4, 1, 2, 3, 4});
                    // Blocks until the printer side closes, which keeps the socket open while
                    // queryStatus reads.
                    in.read();
                } catch (Exception ignored) {
                }
            }).start();
            BasePrinter printer = new ThermalPrinter(TransType.TRANS_WIFI, "127.0.0.1:" + server.getLocalPort());

            assertEquals(-1, printer.queryStatus());
            printer.closeTransport();
        }
    }

    @Test
    public void convertTextGivesGbkBytes() {
        BasePrinter printer = new Dot24Printer(TransType.TRANS_WIFI, "127.0.0.1:9100");

        // GBK takes two bytes per Chinese character and one per ASCII character: four bytes for
        // the two characters, then A, 1 and the newline.
        byte[] gbk = {(byte) 0xBB, (byte) 0xF5, (byte) 0xBA, (byte) 0xC5, 'A', '1', '\n'};
        assertArrayEquals(gbk, printer.convertText("货号A1\n"));
    }
}
