// Stand-in for the network label printer (a device): answers the status query, keeps what it is sent.
package stubs.printer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.zip.CRC32;

/**
 * The label printer that com.printer.BasePrinter/RemotePrinter talk to over TCP. It answers the status query
 * {@code 1B 1D 1E 04 0F 04 c0 c1 c2 c3 1B 1D 1F} with {@code [id][04][CRC32 of c0..c3, little-endian]},
 * id 0 being a thermal printer (VAR.PrinterType.PT_THERMAL, the type RemotePrinter starts with),
 * and keeps every other byte it is sent.
 * In-process: {@code new LabelPrinter(0)}, then {@link #port()}, {@link #received()}, {@link #queries()}.
 * As a program: {@code LabelPrinter <port> [file]} on 127.0.0.1, appending what it keeps to the
 * file, if given, as each connection ends.
 */
public class LabelPrinter {

    static final byte[] QUERY = {0x1B, 0x1D, 0x1E, 0x04, 0x0F, 0x04, 0, 0, 0, 0, 0x1B, 0x1D, 0x1F};
    static final int CHALLENGE = 6;    // offset of c0..c3 in QUERY
    static final int PRINTER_ID = 0;

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final OutputStream copy;
    private int queries = 0;

    public LabelPrinter(int port) throws IOException {
        this(port, null);
    }

    LabelPrinter(int port, OutputStream copy) throws IOException {
        this.copy = copy;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "label-printer");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Every byte received so far that was not a status query, in order of arrival. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /** Number of status queries answered. */
    public synchronized int queries() {
        return queries;
    }

    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "label-printer-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Reads the connection; bytes that may still become a status query wait in pending. */
    private void serve(Socket client) {
        byte[] pending = new byte[QUERY.length];
        int held = 0;
        try (Socket s = client; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            int b;
            while ((b = in.read()) >= 0) {
                pending[held++] = (byte) b;
                // drop leading bytes until pending is a prefix of a query
                while (held > 0 && !isQueryPrefix(pending, held)) {
                    keep(pending[0]);
                    System.arraycopy(pending, 1, pending, 0, --held);
                }
                if (held == QUERY.length) {
                    out.write(answer(pending));
                    out.flush();
                    held = 0;
                }
            }
        } catch (IOException e) {
            // connection dropped
        }
        for (int i = 0; i < held; i++) {
            keep(pending[i]);
        }
        flushCopy();
    }

    private static boolean isQueryPrefix(byte[] bytes, int length) {
        for (int i = 0; i < length; i++) {
            boolean challenge = i >= CHALLENGE && i < CHALLENGE + 4;
            if (!challenge && bytes[i] != QUERY[i]) {
                return false;
            }
        }
        return true;
    }

    private synchronized byte[] answer(byte[] query) {
        queries++;
        CRC32 crc = new CRC32();
        crc.update(query, CHALLENGE, 4);
        long v = crc.getValue();
        return new byte[]{PRINTER_ID, 0x04, (byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private synchronized void keep(byte b) {
        received.write(b);
        if (copy != null) {
            try {
                copy.write(b);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void flushCopy() {
        if (copy != null) {
            try {
                copy.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        OutputStream file = args.length > 1 ? new BufferedOutputStream(new FileOutputStream(args[1], true)) : null;
        LabelPrinter printer = new LabelPrinter(Integer.parseInt(args[0]), file);
        System.out.println("label printer listening on port " + printer.port());
        Thread.currentThread().join();
    }
}
