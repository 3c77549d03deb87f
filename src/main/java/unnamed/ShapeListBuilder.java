package unnamed;

/**
 * Builder for ShapeList that starts from ShapeList's default instance and writes through to the
 * message held in b.
 */
public final class ShapeListBuilder extends av6<ShapeList, ShapeListBuilder> implements iw6 {
    public ShapeListBuilder() {
        super(ShapeList.getDefaultInstance());
    }

    public final int getPointCount() {
        return ((ShapeList) this.b).getPointCount();
    }

    public final ShapePoint getPoint(int i) {
        return ((ShapeList) this.b).getPoint(i);
    }

    /**
     * Runs p() once while h is set and clears h before the write, so later setters go straight to
     * the write.
     */
    public final ShapeListBuilder setPoint(int i, ShapePointBuilder pointBuilder) {
        if (this.h) {
            p();
            this.h = false;
        }
        ShapeList.setPoint((ShapeList) this.b, i, (ShapePoint) pointBuilder.m());
        return this;
    }

    public final int getSegmentCount() {
        return ((ShapeList) this.b).getSegmentCount();
    }

    public final ShapeSegment getSegment(int i) {
        return ((ShapeList) this.b).getSegment(i);
    }

    public final ShapeListBuilder setSegment(int i, ShapeSegmentBuilder segmentBuilder) {
        if (this.h) {
            p();
            this.h = false;
        }
        ShapeList.setSegment((ShapeList) this.b, i, (ShapeSegment) segmentBuilder.m());
        return this;
    }

    /**
     * The marker is ignored; this behaves exactly like the no-argument constructor.
     */
    public ShapeListBuilder(ShapeListMarker marker) {
        this();
    }
}
