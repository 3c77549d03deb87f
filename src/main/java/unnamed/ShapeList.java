/*
 * A message with two repeated fields, points and segments, read by index; the static setters
 * change a given instance in place. dynamicMethod answers numbered requests with a flag byte, new
 * instances, builders or the shared default.
 */
package unnamed;

/** Points and segments of a shape. */
public final class ShapeList extends GeneratedBase<ShapeList, ShapeListBuilder> implements ProtoMessageOrBuilder {
    private static final ShapeList DEFAULT_INSTANCE = new ShapeList();
    private ProtoList<ShapePoint> points = GeneratedBase.emptyProtobufList();
    private ProtoList<ShapeSegment> segments = GeneratedBase.emptyProtobufList();

    static {
        GeneratedBase.registerDefaultInstance(ShapeList.class, DEFAULT_INSTANCE);
    }

    public static ShapeList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getPointCount() {
        return points.size();
    }

    public final ShapePoint getPoint(int index) {
        return points.get(index);
    }

    public static void setPoint(ShapeList list, int index, ShapePoint point) {
        // Throws NullPointerException for a null point before the list is touched.
        point.getClass();
        // An unmodifiable list is swapped for a mutable copy before set, so set never writes into
        // it; setSegment does the same.
        if (!list.points.isModifiable()) {
            list.points = GeneratedBase.mutableCopy(list.points);
        }
        list.points.set(index, point);
    }

    public final int getSegmentCount() {
        return segments.size();
    }

    public final ShapeSegment getSegment(int index) {
        return segments.get(index);
    }

    public static void setSegment(ShapeList list, int index, ShapeSegment segment) {
        segment.getClass();
        if (!list.segments.isModifiable()) {
            list.segments = GeneratedBase.mutableCopy(list.segments);
        }
        list.segments.set(index, segment);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Shifted by one: method 1 gives byte 1, 4 a new ShapeList, 5 a new builder, 6 the
        // default; others, 2 and 3 included, give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new ShapeList();
            case 4:
                return new ShapeListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
