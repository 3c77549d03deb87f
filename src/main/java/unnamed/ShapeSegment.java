/*
 * A message with no fields of its own, registered with its single default instance once the class
 * loads; that instance is what getDefaultInstance and dynamicMethod method 6 return.
 */
package unnamed;

/** A segment of a {@link ShapeList}. */
public final class ShapeSegment extends GeneratedBase<ShapeSegment, ShapeSegmentBuilder> implements ProtoMessageOrBuilder {
    private static final ShapeSegment DEFAULT_INSTANCE = new ShapeSegment();

    static {
        GeneratedBase.registerDefaultInstance(ShapeSegment.class, DEFAULT_INSTANCE);
    }

    public static ShapeSegment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Shifted by one: 1 gives byte 1, 4 a new segment, 5 a new builder; others give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ShapeSegment();
            case 4:
                return new ShapeSegmentBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
