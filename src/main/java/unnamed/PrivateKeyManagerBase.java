package unnamed;

import java.security.GeneralSecurityException;

/**
 * Manages one type of private key: parses and checks its key messages and names the public key
 * message and the primitives made from it.
 */
public abstract class PrivateKeyManagerBase {
    public final Class<?> keyClass;
    public final Class<?> publicKeyClass;
    public final PrimitiveFactory[] factories;

    protected PrivateKeyManagerBase(Class<?> keyClass, Class<?> publicKeyClass, PrimitiveFactory... factories) {
        this.keyClass = keyClass;
        this.publicKeyClass = publicKeyClass;
        this.factories = factories;
    }

    public abstract KeyMaterialType keyMaterialType();

    public abstract KeyFactory<?, ?> keyFactory();

    public abstract String getKeyType();

    public abstract GeneratedBase parseKey(ByteString keyData);

    public abstract void validateKey(GeneratedBase key) throws GeneralSecurityException;
}
