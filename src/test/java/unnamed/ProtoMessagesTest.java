/*
 * Builds protobuf wire-format bytes by hand. It checks that ProtoSettings parses numbers and bytes
 * and refuses truncated input. It checks that the ECIES private key manager rejects empty key
 * values, newer versions and missing parameters. It also checks that generated builders keep their
 * values and don't change messages they already built.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import org.junit.Test;

public class ProtoMessagesTest {
    /** Writes one field: its tag, then a varint value or a length-delimited value. */
    private static void field(ByteArrayOutputStream out, int number, long varint) {
        // The tag is the field number shifted left 3 with wire type 0 (varint) in the low bits;
        // field 1 gives tag 8.
        varint(out, number << 3);
        varint(out, varint);
    }

    private static void field(ByteArrayOutputStream out, int number, byte[] value) {
        // Wire type 2 marks a length-delimited value: tag, then the length as a varint, then the
        // raw bytes. Field 2 gives tag 18.
        varint(out, (number << 3) | 2);
        varint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        // Writes 7 bits per byte, lowest first, with the high bit set on every byte but the last.
        // For example, 300 becomes 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            // The unsigned shift lets a negative value run out after ten bytes; a signed shift
            // would keep the sign bits and never end.
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static ByteString bytes(ByteArrayOutputStream out) {
        return ByteString.copyFrom(out.toByteArray());
    }

    @Test
    public void parseFromReadsNumbersAndBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Field 1 holds 300 and comes back through getFlags, and field 2 holds the bytes for
        // getPayload. Field 9 is read by no getter here, and parsing must still succeed with it
        // present.
        field(out, 1, 300);
        field(out, 2, "abc".getBytes(StandardCharsets.UTF_8));
        field(out, 9, 1);
        ProtoSettings settings = ProtoSettings.parseFrom(bytes(out), ExtensionRegistryLite.empty());
        assertEquals(300, settings.getFlags());
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), settings.getPayload().toByteArray());
    }

    @Test
    public void truncatedInputIsRefused() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        field(out, 2, "abc".getBytes(StandardCharsets.UTF_8));
        // The full field is 5 bytes: tag 18, length 3, then "abc". Keeping 3 bytes leaves the
        // length claiming 3 payload bytes when only 1 remains.
        byte[] cut = java.util.Arrays.copyOf(out.toByteArray(), 3);
        assertThrows(IllegalArgumentException.class,
            () -> ProtoSettings.parseFrom(ByteString.copyFrom(cut), ExtensionRegistryLite.empty()));
    }

    /**
     * Outer key message: field 1 is the version, field 2 the public key message and field 3 the
     * key value. When withParams is set, the public key carries a parameters message in its field
     * 2, which holds a curve name string in its field 3.
     */
    private static ByteString eciesKey(int version, boolean withParams, byte[] keyValue) {
        ByteArrayOutputStream publicKey = new ByteArrayOutputStream();
        if (withParams) {
            ByteArrayOutputStream params = new ByteArrayOutputStream();
            field(params, 3, "NIST_P256".getBytes(StandardCharsets.UTF_8));
            field(publicKey, 2, params.toByteArray());
        }
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        field(key, 1, version);
        field(key, 2, publicKey.toByteArray());
        field(key, 3, keyValue);
        return bytes(key);
    }

    @Test
    public void eciesKeyManagerAcceptsAParsedKeyWithItsParameters() throws Exception {
        EciesAeadHkdfPrivateKeyManager manager = new EciesAeadHkdfPrivateKeyManager();
        // Version 0, parameters present and a 3-byte key value: validateKey must return without
        // throwing.
        manager.validateKey(manager.parseKey(eciesKey(0, true, new byte[] {1, 2, 3})));
    }

    @Test
    public void eciesKeyManagerRefusesEmptyKeysNewVersionsAndMissingParameters() {
        EciesAeadHkdfPrivateKeyManager manager = new EciesAeadHkdfPrivateKeyManager();
        // Each key breaks one rule: an empty key value, version 1, and no parameters. Each must
        // raise GeneralSecurityException.
        assertThrows(GeneralSecurityException.class,
            () -> manager.validateKey(manager.parseKey(eciesKey(0, true, new byte[0]))));
        assertThrows(GeneralSecurityException.class,
            () -> manager.validateKey(manager.parseKey(eciesKey(1, true, new byte[] {1}))));
        assertThrows(GeneralSecurityException.class,
            () -> manager.validateKey(manager.parseKey(eciesKey(0, false, new byte[] {1}))));
    }

    @Test
    public void builderCopiesTheBuiltMessageBeforeTheNextChange() {
        MessageBuilder builder = new MessageBuilder();
        // The same builder is changed after this build. The first message must still read "first",
        // so the built message must not share state with the builder's later changes.
        ItemListResponse first = builder.setText("first").build();
        ItemListResponse second = builder.setText("second").build();
        assertEquals("first", first.getName());
        assertEquals("second", second.getName());
        // An unset name on the default instance reads as an empty string, not null.
        assertEquals("", ItemListResponse.getDefaultInstance().getName());
    }

    @Test
    public void buildersKeepTheValuesTheyAreGiven() {
        assertEquals(5, ProtoMessage.newBuilder().setStatus(5).build().getStatus());
        // The value given to setValue is what getFlags reads back.
        assertEquals(7, ProtoSettings.newBuilder().setValue(7).build().getFlags());
    }
}
