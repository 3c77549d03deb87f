/*
 * Gives each thread its own AES/GCM/NoPadding Cipher, created the first time that thread calls
 * get, because a Cipher keeps state between calls and so one instance can't be shared across
 * threads.
 */
package unnamed;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;

/** One AES-GCM cipher per thread. */
public final class AesGcmCipherThreadLocal extends ThreadLocal<Cipher> {
    @Override
    protected final Cipher initialValue() {
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
