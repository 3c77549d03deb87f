package unnamed;

/** Builds a {@link ResultMessage}, starting from its default instance. */
public final class ResultMessageBuilder extends GeneratedBuilder<ResultMessage, ResultMessageBuilder> implements ProtoMessageOrBuilder {
    public ResultMessageBuilder(BuilderAccess access) {
        super(ResultMessage.getDefaultInstance());
    }
}
