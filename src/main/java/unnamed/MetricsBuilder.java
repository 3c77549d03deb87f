package unnamed;

/** Builds a {@link MetricsEvent}, starting from its default instance. */
public final class MetricsBuilder extends GeneratedBuilder<MetricsEvent, MetricsBuilder> implements ProtoMessageOrBuilder {
    public MetricsBuilder(BuilderAccess access) {
        super(MetricsEvent.getDefaultInstance());
    }
}
