// Stand-in for the Rego printer library (a device): it keeps what it is sent.
package rego.PrintLib;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class regoPrinter {
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /** 1 = ready. */
    public int ASCII_QueryPrinterStatus(int state) throws printLibException {
        return 1;
    }

    public void ASCII_PrintQRCode(int state, String text, int a, int b, int c) throws printLibException {
        ASCII_SendString(state, text, "GBK");
    }

    public void ASCII_SendString(int state, String text, String charset) throws printLibException {
        try {
            byte[] bytes = text.getBytes(charset);
            sent.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new printLibException(e.getMessage());
        }
    }

    public void ASCII_FeedLines(int state, byte lines) throws printLibException {
        for (int i = 0; i < lines; i++) {
            sent.write('\n');
        }
    }
}
