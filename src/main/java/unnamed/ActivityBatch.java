/*
 * Protobuf-style message holding optional batch metadata and a repeated list of activity entries,
 * built on GeneratedBase. One default instance is created and registered in the static block.
 * dynamicMethod dispatches on the method index to answer the initialization check, build message
 * info, create a fresh message or builder, or hand back that default instance. The entries list
 * starts as the shared empty list.
 */
package unnamed;

public final class ActivityBatch extends GeneratedBase<
        ActivityBatch, ActivityBatchBuilder>
        implements
        ProtoMessageOrBuilder {
    private static final ActivityBatch defaultInstance = new ActivityBatch();
    private int bitField;
    private BatchMetadata metadata;
    private ProtoList<ActivityEntry> entries = GeneratedBase.emptyProtobufList();

    static {
        GeneratedBase.registerDefaultInstance(ActivityBatch.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(
            int method,
            Object arg0, Object arg1) {
        // Index 0: initialization check, 2: message info, 3: new instance, 4: new builder, 5: default instance.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // ActivityEntry.class tells the message info the element type of the repeated
                // entries field.
                Object[] objects = new Object[]{"", "", ActivityEntry.class, ""};
                return GeneratedBase.newMessageInfo(
                        defaultInstance, "", objects);
            }
            case 3: {
                return new ActivityBatch();
            }
            case 4: {
                return new ActivityBatchBuilder(null);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                // Any index without a case, including method value 2, yields null.
                return null;
            }
        }
    }

    public static ActivityBatch getDefaultInstance() {
        return defaultInstance;
    }
}
