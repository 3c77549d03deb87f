/*
 * Holds bytes immutably: copyFrom and toByteArray each clone the array, so no caller shares the
 * internal one, and equals and hashCode go by content.
 */
package unnamed;

import java.util.Arrays;

/** An immutable sequence of bytes, the value of a bytes field. */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    private final byte[] bytes;

    /**
     * Takes the array without copying it; only EMPTY and copyFrom call this constructor.
     */
    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    public final byte[] toByteArray() {
        return bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }

    public final boolean isEmpty() {
        return bytes.length == 0;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
