/*
 * An unchecked exception with only a message, so callers need not declare it.
 */
package unnamed;

public class ExportException extends RuntimeException {
    public ExportException(String message) {
        super(message);
    }
}
