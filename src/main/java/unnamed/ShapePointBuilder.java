package unnamed;

/** Builds a {@link ShapePoint}, starting from its default instance. */
public final class ShapePointBuilder extends GeneratedBaseV2<ShapePoint, ShapePointBuilder> implements ProtoMessageOrBuilder {
    public ShapePointBuilder(BuilderAccess access) {
        super(ShapePoint.getDefaultInstance());
    }
}
