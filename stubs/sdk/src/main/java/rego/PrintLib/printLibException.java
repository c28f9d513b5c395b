// Stand-in for the Rego printer library (a device): its checked exception.
package rego.PrintLib;

public class printLibException extends Exception {
    public printLibException(String message) {
        super(message);
    }
}
