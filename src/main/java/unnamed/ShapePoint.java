/*
 * A message with no fields of its own; its class registers the one default instance, and
 * getDefaultInstance and dynamicMethod hand that same object back.
 */
package unnamed;

/** A point of a {@link ShapeList}. */
public final class ShapePoint extends GeneratedBase<ShapePoint, ShapePointBuilder> implements ProtoMessageOrBuilder {
    private static final ShapePoint DEFAULT_INSTANCE = new ShapePoint();

    static {
        GeneratedBase.registerDefaultInstance(ShapePoint.class, DEFAULT_INSTANCE);
    }

    public static ShapePoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method 1 gives byte 1, 4 a new point, 5 a new builder, 6 the default; other numbers give
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ShapePoint();
            case 4:
                return new ShapePointBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
