package unnamed;

import java.security.GeneralSecurityException;

public final class EciesAeadHkdfPrivateKeyManager extends PrivateKeyManagerBase {
    public EciesAeadHkdfPrivateKeyManager() {
        super(EciesPrivateKey.class, ProtoConfig2.class, new PrimitiveFactory(DecryptPrimitive.class));
    }

    @Override
    public final KeyMaterialType keyMaterialType() {
        return KeyMaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public final KeyFactory<EciesKeyFormat, EciesPrivateKey> keyFactory() {
        return new EciesKeyFactory(this, EciesKeyFormat.class);
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
    }

    @Override
    public final ProtoMessage parseKey(ByteData keyData) {
        return EciesPrivateKey.parseFrom(keyData, ProtoExtensions.empty());
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        EciesPrivateKey key = (EciesPrivateKey) message;
        if (key.getKeyValue().isEmpty()) {
            throw new GeneralSecurityException("invalid ECIES private key");
        }
        AesKeyValidator.validateVersion(key.getVersion(), 0);
        EciesParamsValidator.validate(key.getPublicKey().getParams());
    }
}
