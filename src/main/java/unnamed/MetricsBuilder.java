package unnamed;

/** Builds a {@link MetricsEvent}, starting from its default instance. */
public final class MetricsBuilder extends GeneratedBaseV2<MetricsEvent, MetricsBuilder> implements ProtoMessageOrBuilder {
    public MetricsBuilder(BuilderAccess access) {
        super(MetricsEvent.getDefaultInstance());
    }
}
