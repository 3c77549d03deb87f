package unnamed;

/** Builds a {@link TimedLabelMessage}, starting from its default instance. */
public final class TimedLabelMessageBuilder extends GeneratedBuilder<TimedLabelMessage, TimedLabelMessageBuilder> implements ProtoMessageOrBuilder {
    public TimedLabelMessageBuilder(BuilderAccess access) {
        super(TimedLabelMessage.getDefaultInstance());
    }
}
