/*
 * Encrypts with AES-GCM under a fixed key and returns one self-contained array: a fresh random
 * 12-byte nonce, then the ciphertext, then a 16-byte tag. A static ThreadLocal gives each thread
 * its own Cipher, which is initialised again on every call, so one instance can be shared across
 * threads.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher implements AeadCipher {
  public static final ThreadLocal<Cipher> cipherThreadLocal = new AesGcmCipherThreadLocal();
  public final SecretKey key;

  public AesGcmCipher(byte[] keyValue) throws GeneralSecurityException {
    AesKeyValidator.validateKeySize(keyValue.length);

    this.key = new SecretKeySpec(keyValue, "AES");
  }

  @Override
  public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    // Keeps 12 + length + 16 from overflowing int when the output array is sized.
    if (plaintext.length > Integer.MAX_VALUE - 12 - 16) {
      throw new GeneralSecurityException("plaintext too long");
    }

    int plaintextLength = plaintext.length;
    // For example, a 5-byte plaintext gives a 33-byte array: the nonce at 0–11, the ciphertext at
    // 12–16 and the tag at 17–32.
    byte[] ciphertext = new byte[12 + plaintextLength + 16];

    byte[] ivBytes = SecureRandomSource.randomBytes(12);
    System.arraycopy(ivBytes, 0, ciphertext, 0, 12);
    AlgorithmParameterSpec params;
    // Android API 19 and below get a plain IvParameterSpec; every other platform gets a
    // GCMParameterSpec with a 128-bit tag.
    if (AndroidVersion.isAndroid() && AndroidVersion.apiLevel() <= 19) {
      params = new IvParameterSpec(ivBytes, 0, ivBytes.length);
    } else {
      params = new GCMParameterSpec(
          /* tLen= */ 128, ivBytes, 0, ivBytes.length);
    }

    cipherThreadLocal.get().init(Cipher.ENCRYPT_MODE, key, params);
    if (associatedData.length != 0) {
      cipherThreadLocal.get().updateAAD(associatedData);
    }
    // Ciphertext || tag is returned by the JCE implementation.
    int written = cipherThreadLocal.get().doFinal(
        plaintext, /* inputOffset= */ 0, plaintextLength, ciphertext, 12);
    // doFinal must have written the plaintext length plus 16 tag bytes. Any other count fails
    // rather than returning a short result.
    if (written != plaintextLength + 16) {
      throw new GeneralSecurityException(String.format(
          "encryption failed; GCM tag must be %s bytes, but got only %s bytes",
          16, (written - plaintextLength)));
    }
    return ciphertext;
  }
}
