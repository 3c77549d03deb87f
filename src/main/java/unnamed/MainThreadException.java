/*
 * An ExportException that only passes its message to the base class.
 */
package unnamed;

public class MainThreadException extends ExportException {
    public MainThreadException(String message) {
        super(message);
    }
}
