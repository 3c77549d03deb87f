/*
 * Registers one default instance at class load and answers three codes in dynamicMethod, with null
 * for any other.
 */
package unnamed;

/** The settings part of an {@link ItemListResponse}. */
public final class ItemListConfig extends GeneratedBase<ItemListConfig, Object> implements ProtoMessageOrBuilder {
    /**
     * Built before the static block registers it, since static initializers run in textual order.
     */
    private static final ItemListConfig DEFAULT_INSTANCE = new ItemListConfig();

    static {
        GeneratedBase.registerDefaultInstance(ItemListConfig.class, DEFAULT_INSTANCE);
    }

    public static ItemListConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Code 1 gives the byte 1, code 4 a new empty config and code 6 the shared default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ItemListConfig();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
