/*
 * Both directions build a new Cipher on each call from the key and IV fixed in the constructor, so
 * an instance keeps no cipher state between calls. The constructor pads or cuts the key and IV
 * strings to the sizes AES needs.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS5 padding over the session's key and IV; the cipher text travels as Base64.
 * Built with an empty key it is not initialized and hands text through unchanged.
 */
public final class Encryptor {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    /**
     * Uses a 128-bit key and an empty IV string, which fit turns into 16 zero bytes.
     */
    public Encryptor(String key) {
        this(key, 128, "");
    }

    public Encryptor(String key, int bits, String iv) {
        if (key == null || key.isEmpty()) {
            this.key = null;
            this.iv = null;
        } else {
            // bits / 8 gives the key length in bytes: 128 gives 16 and 256 gives 32.
            this.key = new SecretKeySpec(fit(key, bits / 8), "AES");
            this.iv = new IvParameterSpec(fit(iv, 16));
        }
    }

    /**
     * Copies the UTF-8 bytes into a zero-filled array of exactly size bytes and cuts off longer
     * input; e.g. "abc" with size 16 gives a, b, c and then 13 zero bytes. A null text counts as
     * empty.
     */
    private static byte[] fit(String text, int size) {
        byte[] out = new byte[size];
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, out, 0, Math.min(size, bytes.length));
        return out;
    }

    public boolean isInitialized() {
        return key != null;
    }

    public String encrypt(String text) throws Exception {
        if (key == null) return text;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // NO_WRAP keeps the Base64 on one line; decrypt trims and decodes with DEFAULT, which also
        // accepts line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        if (key == null) return text;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.decode(text.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
