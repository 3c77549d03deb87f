/*
 * A key factory bound to its key format class, holding the private key manager it makes keys for.
 */
package unnamed;

/** Makes ECIES private keys for {@link EciesAeadHkdfPrivateKeyManager}. */
public final class EciesKeyFactory extends KeyFactory<EciesKeyFormat, EciesAeadHkdfPrivateKey> {
    public final EciesAeadHkdfPrivateKeyManager manager;

    public EciesKeyFactory(EciesAeadHkdfPrivateKeyManager manager, Class<EciesKeyFormat> keyFormatClass) {
        super(keyFormatClass);
        this.manager = manager;
    }
}
