/*
 * Holds the message's single default instance, registered with GeneratedBase when the class loads,
 * and answers GeneratedBase's dynamicMethod calls by selector number.
 */
package unnamed;

/** One item of a {@link RepeatedMessage}. */
public final class RepeatedItem extends GeneratedBase<RepeatedItem, Object> implements ProtoMessageOrBuilder {
    private static final RepeatedItem DEFAULT_INSTANCE = new RepeatedItem();

    static {
        GeneratedBase.registerDefaultInstance(RepeatedItem.class, DEFAULT_INSTANCE);
    }

    public static RepeatedItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Selector 1 gives the byte 1, 4 a new empty item and 6 the default instance. Every other
        // selector, 5 included, gives null, so no builder is offered.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new RepeatedItem();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
