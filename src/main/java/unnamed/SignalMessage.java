/*
 * Field 1 is written only when format is set, field 2 only when the payload is not empty.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * An encoded signal: its format (field 1) and payload (field 2), written in the protobuf wire format.
 */
public final class SignalMessage {
    public final SignalFormat format;
    public final ByteString payload;

    public SignalMessage(SignalFormat format, ByteString payload) {
        this.format = format;
        this.payload = payload;
    }

    public static SignalMessageBuilder newBuilder() {
        return new SignalMessageBuilder();
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (format != null) {
            // Tag 8: field 1, wire type 0 (varint); DG gives the bytes 0x08 0x01.
            out.write(1 << 3);
            writeVarint(out, format.number);
        }
        if (!payload.isEmpty()) {
            // Tag 18: field 2, wire type 2, followed by the byte length and then the bytes.
            out.write(2 << 3 | 2);
            writeVarint(out, payload.size());
            byte[] bytes = payload.toByteArray();
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, int value) {
        // Seven bits per byte, high bit set while more follow: 300 writes 0xAC then 0x02.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
