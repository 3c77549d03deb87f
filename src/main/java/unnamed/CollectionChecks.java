/*
 * Returns a size unchanged when it is zero or more, and otherwise throws with its name.
 */
package unnamed;

public final class CollectionChecks {
    public static int checkSize(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
