// Stand-in for the Rego printer library (a device): its checked exception.
package rego.PrintLib;

/** Thrown by the printer calls when a command cannot be sent. */
public class printLibException extends Exception {

    public printLibException(String message, Throwable cause) {
        super(message, cause);
    }
}
