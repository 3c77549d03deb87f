package unnamed;

import java.security.GeneralSecurityException;

/** Hybrid decryption: the private half of a public-key encryption. */
public interface DecryptPrimitive {
    byte[] decrypt(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException;
}
