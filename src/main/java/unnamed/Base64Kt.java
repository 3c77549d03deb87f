/*
 * Encodes a byte array into Base64 text with a 64-byte alphabet table: every three input bytes
 * become four table entries, and a trailing one or two bytes are padded. STANDARD_ALPHABET is
 * built once when the class loads, and encodeDefault substitutes it for map when the lowest bit of
 * mask is set.
 */
package unnamed;

import okio.ByteString;

public final class Base64Kt {
    public static final byte[] STANDARD_ALPHABET;

    static {
        STANDARD_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        // URL-safe alphabet; the result is not kept
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toByteArray();
    }

    public static final String encode(byte[] $receiver, byte[] map) {
        int i;
        int inLength = $receiver.length;
        // Four output bytes per started group of three; 5 input bytes give (7 / 3) * 4 = 8.
        byte[] out = new byte[(((inLength + 2) / 3) * 4)];
        // Length covered by whole three-byte groups, which the loop handles; 5 bytes give 3,
        // leaving 2 for the switch.
        int olen = inLength - (inLength % 3);
        int outOffset = 0;
        int i2 = 0;
        while (i2 < olen) {
            i = i2 + 1;
            // Three bytes are packed into a 24-bit int, and the masks with shifts 18, 12, 6 and 0
            // pull out four six-bit indices; bytes 77, 97, 110 give indices 19, 22, 5, 46, which
            // the standard alphabet maps to T, W, F, u.
            int i3 = (255 & $receiver[i2]) << 16;
            i2 = i + 1;
            i3 |= (255 & $receiver[i]) << 8;
            i = i2 + 1;
            i3 |= $receiver[i2] & 255;
            int outOffset2 = outOffset + 1;
            out[outOffset] = map[(16515072 & i3) >> 18];
            outOffset = outOffset2 + 1;
            out[outOffset2] = map[(i3 & 258048) >> 12];
            outOffset2 = outOffset + 1;
            out[outOffset] = map[(i3 & 4032) >> 6];
            outOffset = outOffset2 + 1;
            out[outOffset2] = map[i3 & 63];
            i2 = i;
        }
        // One leftover byte yields two table entries and two padding bytes (61, the '='
        // character); two leftover bytes yield three entries and one.
        switch (inLength - olen) {
            case 1: {
                int single = (255 & $receiver[i2]) << 16;
                int outOffset2 = outOffset + 1;
                out[outOffset] = map[(16515072 & single) >> 18];
                outOffset = outOffset2 + 1;
                out[outOffset2] = map[(single & 258048) >> 12];
                out[outOffset] = (byte) 61;
                out[outOffset + 1] = (byte) 61;
                break;
            }
            case 2: {
                int pair = ((255 & $receiver[i2]) << 16) | (($receiver[i2 + 1] & 255) << 8);
                int outOffset2 = outOffset + 1;
                out[outOffset] = map[(16515072 & pair) >> 18];
                outOffset = outOffset2 + 1;
                out[outOffset2] = map[(pair & 258048) >> 12];
                out[outOffset] = map[(pair & 4032) >> 6];
                out[outOffset + 1] = (byte) 61;
                break;
            }
        }
        return ByteStrings.decodeUtf8(out);
    }

    public static /* synthetic */ String encodeDefault(byte[] $receiver, byte[] map, int mask, Object obj) {
        if ((mask & 1) != 0) {
            map = STANDARD_ALPHABET;
        }
        return encode($receiver, map);
    }
}
