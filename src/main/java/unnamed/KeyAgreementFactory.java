package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Makes a JCE engine for an algorithm, from a given provider or from any. */
public interface KeyAgreementFactory {
    Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
