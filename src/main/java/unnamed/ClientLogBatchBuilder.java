package unnamed;

/** Builds a {@link ClientLogBatch}, starting from its default instance. */
public final class ClientLogBatchBuilder extends GeneratedBuilder<ClientLogBatch, ClientLogBatchBuilder> implements ProtoMessageOrBuilder {
    public ClientLogBatchBuilder(BuilderAccess access) {
        super(ClientLogBatch.getDefaultInstance());
    }
}
