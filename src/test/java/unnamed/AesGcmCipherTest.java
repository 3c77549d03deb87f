/*
 * Checks AesGcmCipher's output against the platform's JCE AES/GCM. The output is expected to be a
 * 12-byte IV followed by the sealed data with a 16-byte tag, so a plain Cipher given that IV and
 * the same associated data can open it. Two encryptions of the same input must differ in their
 * IVs. A 24-byte key must be refused when the cipher is constructed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class AesGcmCipherTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void ciphertextIsIvThenSealedDataThatJceOpens() throws Exception {
        byte[] plaintext = "status video".getBytes(StandardCharsets.UTF_8);
        byte[] aad = "header".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = new AesGcmCipher(KEY).encrypt(plaintext, aad);
        // "status video" is 12 bytes, so the total is 12 + 12 + 16 = 40.
        assertEquals(12 + plaintext.length + 16, sealed.length);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag length is 128 bits and the IV is the first 12 bytes of the output.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
        // doFinal fails authentication unless the same associated data is supplied.
        cipher.updateAAD(aad);
        assertArrayEquals(plaintext, cipher.doFinal(sealed, 12, sealed.length - 12));
    }

    @Test
    public void eachEncryptionUsesAFreshIv() throws Exception {
        AesGcmCipher aead = new AesGcmCipher(KEY);
        byte[] first = aead.encrypt(new byte[4], new byte[0]);
        byte[] second = aead.encrypt(new byte[4], new byte[0]);
        // Compares only the first 12 bytes, the IV.
        assertEquals(false, Arrays.equals(Arrays.copyOf(first, 12), Arrays.copyOf(second, 12)));
    }

    @Test
    public void keysOtherThan128Or256BitsAreRefused() {
        // 24 bytes is 192 bits; AES allows that size, but this class is expected to reject it.
        assertThrows(GeneralSecurityException.class, () -> new AesGcmCipher(new byte[24]));
    }
}
