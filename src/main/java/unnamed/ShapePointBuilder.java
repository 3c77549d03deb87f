package unnamed;

/** Builds a {@link ShapePoint}, starting from its default instance. */
public final class ShapePointBuilder extends GeneratedBuilder<ShapePoint, ShapePointBuilder> implements ProtoMessageOrBuilder {
    public ShapePointBuilder(BuilderAccess access) {
        super(ShapePoint.getDefaultInstance());
    }
}
