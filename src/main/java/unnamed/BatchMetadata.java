/*
 * A message type with no fields of its own, registered as the default instance for its class when
 * the class loads. dynamicMethod subtracts 1 and switches on the result: method 1 returns byte 1,
 * method 4 a new instance, method 6 the shared default, and any other value null.
 */
package unnamed;

/** What an {@link ActivityBatch} is about. */
public final class BatchMetadata extends GeneratedBase<BatchMetadata, Object> implements ProtoMessageOrBuilder {
    private static final BatchMetadata DEFAULT_INSTANCE = new BatchMetadata();

    static {
        GeneratedBase.registerDefaultInstance(BatchMetadata.class, DEFAULT_INSTANCE);
    }

    public static BatchMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new BatchMetadata();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
