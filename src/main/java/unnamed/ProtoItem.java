/*
 * The shared default instance of one list item message, registered with GeneratedBase when the
 * class is loaded.
 */
package unnamed;

/** One item of an {@link ItemListProto}. */
public final class ProtoItem extends GeneratedBase<ProtoItem, Object> implements ProtoMessageOrBuilder {
    private static final ProtoItem DEFAULT_INSTANCE = new ProtoItem();

    static {
        GeneratedBase.registerDefaultInstance(ProtoItem.class, DEFAULT_INSTANCE);
    }

    public static ProtoItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method 1 returns the byte 1, 4 a new empty item and 6 the default instance; with no
        // builder case, method 5 and every other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ProtoItem();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
