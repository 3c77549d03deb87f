/*
 * Manages ECIES private keys for the key framework: it parses raw bytes into
 * EciesAeadHkdfPrivateKey, checks them, creates keys through EciesKeyFactory and yields
 * DecryptPrimitive instances, reporting the key material as asymmetric private.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class EciesAeadHkdfPrivateKeyManager extends PrivateKeyManagerBase {
    public EciesAeadHkdfPrivateKeyManager() {
        super(EciesAeadHkdfPrivateKey.class, EciesAeadHkdfPublicKey.class, new PrimitiveFactory(DecryptPrimitive.class));
    }

    @Override
    public final KeyMaterialType keyMaterialType() {
        return KeyMaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public final KeyFactory<EciesKeyFormat, EciesAeadHkdfPrivateKey> keyFactory() {
        return new EciesKeyFactory(this, EciesKeyFormat.class);
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
    }

    @Override
    public final GeneratedBase parseKey(ByteString keyData) {
        return EciesAeadHkdfPrivateKey.parseFrom(keyData, ExtensionRegistryLite.empty());
    }

    @Override
    public final void validateKey(GeneratedBase message) throws GeneralSecurityException {
        EciesAeadHkdfPrivateKey key = (EciesAeadHkdfPrivateKey) message;
        // A key with no key bytes is rejected before the version and the public key's parameters
        // are checked.
        if (key.getKeyValue().isEmpty()) {
            throw new GeneralSecurityException("invalid ECIES private key");
        }
        AesKeyValidator.validateVersion(key.getVersion(), 0);
        // If no public key is set, the default public key's parameters are the ones validated.
        EciesParamsValidator.validate(key.getPublicKey().getParams());
    }
}
