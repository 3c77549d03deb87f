/*
 * Creates a javax.crypto KeyAgreement for the named algorithm. It uses the given provider when
 * that is not null and the default provider lookup otherwise, and lets NoSuchAlgorithmException
 * propagate.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

public final class JceKeyAgreementFactory implements KeyAgreementFactory {

  @Override
  public final Object create(String algorithm, Provider provider)
      throws NoSuchAlgorithmException {
    return (provider == null) ? KeyAgreement.getInstance(algorithm) :
    		KeyAgreement.getInstance(algorithm, provider);
  }

}
