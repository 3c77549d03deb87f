/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package unnamed;

public class InvalidPlayerException extends Exception {
    public InvalidPlayerException(String message) {
        super(message);
    }
}
