package unnamed;

import java.security.GeneralSecurityException;

/** Authenticated encryption with associated data. */
public interface AeadCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}
