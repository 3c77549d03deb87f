/*
 * Registers one default instance at class load; dynamicMethod answers codes 1, 4 and 6 and gives
 * null for the rest.
 */
package unnamed;

/** One item of an {@link ItemListResponse}. */
public final class Item extends GeneratedBase<Item, Object> implements ProtoMessageOrBuilder {
    private static final Item DEFAULT_INSTANCE = new Item();

    static {
        GeneratedBase.registerDefaultInstance(Item.class, DEFAULT_INSTANCE);
    }

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Example: code 4 becomes case 3 and yields a new empty Item, while code 6 becomes case 5
        // and yields the shared default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Item();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
