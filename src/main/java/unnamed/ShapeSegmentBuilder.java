package unnamed;

/** Builds a {@link ShapeSegment}, starting from its default instance. */
public final class ShapeSegmentBuilder extends GeneratedBuilder<ShapeSegment, ShapeSegmentBuilder> implements ProtoMessageOrBuilder {
    public ShapeSegmentBuilder(BuilderAccess access) {
        super(ShapeSegment.getDefaultInstance());
    }
}
