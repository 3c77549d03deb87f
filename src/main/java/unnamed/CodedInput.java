/*
 * Walks a slice of a byte array, from offset for length bytes, decoding protobuf wire values.
 * Position only moves forward, and every read throws IllegalArgumentException once it would pass
 * limit. Callers read a tag, then either the field's value or skipField on it.
 */
package unnamed;

/** Reads the protobuf wire format from a byte array. */
public final class CodedInput {
    private final byte[] buffer;
    private int position;
    /**
     * limit is an absolute index into buffer (offset plus length), and so is position.
     */
    private final int limit;

    public CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public final boolean isAtEnd() {
        return position == limit;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public final int readTag() {
        if (position == limit) {
            return 0;
        }
        // The low three bits of a tag are the wire type and the rest are the field number, so a
        // field number of zero is rejected.
        int tag = (int) readRawVarint64();
        if ((tag >>> 3) == 0) {
            throw new IllegalArgumentException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    public final long readRawVarint64() {
        long result = 0;
        // Each byte gives seven bits, lowest group first, and a set high bit means more bytes
        // follow; for example 0xAC 0x02 gives 44 | (2 << 7) = 300. After ten bytes with no end,
        // the varint is malformed.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalArgumentException("CodedInputStream encountered a malformed varint.");
    }

    public final long readRawLittleEndian(int size) {
        long result = 0;
        for (int i = 0; i < size; i++) {
            // Bytes 0x01 0x02 with size 2 give 0x0201, which is 513.
            result |= (readRawByte() & 0xFFL) << (8 * i);
        }
        return result;
    }

    /** A length-delimited value. */
    public final byte[] readBytes() {
        int size = (int) readRawVarint64();
        if (size < 0 || size > limit - position) {
            throw new IllegalArgumentException("While parsing a protocol message, the input ended unexpectedly.");
        }
        byte[] bytes = new byte[size];
        System.arraycopy(buffer, position, bytes, 0, size);
        position += size;
        return bytes;
    }

    /** Skips the value of a field of the given tag. */
    public final void skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                break;
            case 1:
                readRawLittleEndian(8);
                break;
            case 2:
                readBytes();
                break;
            case 5:
                readRawLittleEndian(4);
                break;
            default:
                throw new IllegalArgumentException("Protocol message tag had invalid wire type.");
        }
    }

    private byte readRawByte() {
        if (position == limit) {
            throw new IllegalArgumentException("While parsing a protocol message, the input ended unexpectedly.");
        }
        return buffer[position++];
    }
}
