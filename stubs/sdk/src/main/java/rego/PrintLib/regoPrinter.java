// Stand-in for the Rego printer library (a device): it keeps what it is sent.
package rego.PrintLib;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A printer that is ready and has paper: the status query answers 0, and
 * every command is kept as the ESC/POS bytes it stands for, readable with {@link #received()}.
 * The int first argument of each call is the connection handle (BaseApp.state).
 */
public class regoPrinter {

    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /** 0 ready; a printer would answer 1 when the connection is lost, 3 when out of paper. */
    public int ASCII_QueryPrinterStatus(int state) throws printLibException {
        return 0;
    }

    /**
     * QR code as ESC/POS GS ( k commands: module size, error correction level (0-3 = L, M, Q, H),
     * the data, then print; justification (0 left, 1 centre, 2 right) is set first with ESC a.
     */
    public void ASCII_PrintQRCode(int state, String data, int size, int level, int justification)
            throws printLibException {
        byte[] bytes = encode(data, "UTF-8");
        int len = bytes.length + 3;
        write(new byte[]{0x1B, 'a', (byte) justification});
        write(new byte[]{0x1D, '(', 'k', 3, 0, '1', 'C', (byte) size});
        write(new byte[]{0x1D, '(', 'k', 3, 0, '1', 'E', (byte) ('0' + level)});
        write(new byte[]{0x1D, '(', 'k', (byte) len, (byte) (len >> 8), '1', 'P', '0'});
        write(bytes);
        write(new byte[]{0x1D, '(', 'k', 3, 0, '1', 'Q', '0'});
    }

    public void ASCII_SendString(int state, String text, String charset) throws printLibException {
        write(encode(text, charset));
    }

    /** ESC d n: print and feed n lines. */
    public void ASCII_FeedLines(int state, byte lines) throws printLibException {
        write(new byte[]{0x1B, 'd', lines});
    }

    /** Every byte sent, in order. */
    public synchronized byte[] received() {
        return sent.toByteArray();
    }

    private static byte[] encode(String text, String charset) throws printLibException {
        try {
            return text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new printLibException("unsupported charset " + charset, e);
        }
    }

    private synchronized void write(byte[] bytes) {
        sent.write(bytes, 0, bytes.length);
    }
}
