package unnamed;

import java.security.GeneralSecurityException;

public final class EciesParamsValidator {
    /** A key must carry its ECIES parameters; an unset field reads as the default instance. */
    public static void validate(EciesAeadHkdfParams params) throws GeneralSecurityException {
        if (params == null || params == EciesAeadHkdfParams.getDefaultInstance()) {
            throw new GeneralSecurityException("ECIES key has no parameters");
        }
    }
}
