/*
 * Holds one FactoryProvider, made when the class loads and returned on every getInstance call.
 */
package unnamed;

public final class FactoryProviderHolder {
    private static final FactoryProvider INSTANCE = new FactoryProvider();

    public static FactoryProvider getInstance() {
        return INSTANCE;
    }
}
