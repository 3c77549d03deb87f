package unnamed;

/** Builds a {@link ActivityBatch}, starting from its default instance. */
public final class ActivityBatchBuilder extends GeneratedBuilder<ActivityBatch, ActivityBatchBuilder> implements ProtoMessageOrBuilder {
    public ActivityBatchBuilder(BuilderAccess access) {
        super(ActivityBatch.getDefaultInstance());
    }
}
