/*
 * Message type that declares no fields besides its default instance, which a static block
 * registers with GeneratedBase when the class loads; dynamicMethod answers by a switch on the
 * requested method number.
 */
package unnamed;

/** One activity of an {@link ActivityBatch}. */
public final class ActivityEntry extends GeneratedBase<ActivityEntry, Object> implements ProtoMessageOrBuilder {
    private static final ActivityEntry DEFAULT_INSTANCE = new ActivityEntry();

    static {
        GeneratedBase.registerDefaultInstance(ActivityEntry.class, DEFAULT_INSTANCE);
    }

    public static ActivityEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Traced: method 1 returns byte 1, method 4 a new empty instance, method 6 the shared
        // default instance; any other value returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ActivityEntry();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
