package rego.PrintLib;

/**
 * Stands in for the rego printer library's printLibException (rego.PrintLib, a device SDK that no
 * registry serves): what its printer calls throw when a command cannot be sent.
 */
public class printLibException extends Exception {

    public printLibException(String message, Throwable cause) {
        super(message, cause);
    }
}
