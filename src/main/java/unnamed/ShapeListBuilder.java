package unnamed;

/**
 * Builder for ShapeList that starts from ShapeList's default instance and writes through to the
 * message held in instance.
 */
public final class ShapeListBuilder extends GeneratedBuilder<ShapeList, ShapeListBuilder> implements ProtoMessageOrBuilder {
    public ShapeListBuilder() {
        super(ShapeList.getDefaultInstance());
    }

    public final int getPointCount() {
        return this.instance.getPointCount();
    }

    public final ShapePoint getPoint(int i) {
        return this.instance.getPoint(i);
    }

    /**
     * Runs copyOnWrite() once while isBuilt is set and clears isBuilt before the write, so later
     * setters go straight to the write.
     */
    public final ShapeListBuilder setPoint(int i, ShapePointBuilder pointBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ShapeList.setPoint(this.instance, i, pointBuilder.build());
        return this;
    }

    public final int getSegmentCount() {
        return this.instance.getSegmentCount();
    }

    public final ShapeSegment getSegment(int i) {
        return this.instance.getSegment(i);
    }

    public final ShapeListBuilder setSegment(int i, ShapeSegmentBuilder segmentBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ShapeList.setSegment(this.instance, i, segmentBuilder.build());
        return this;
    }

    /**
     * The marker is ignored; this behaves exactly like the no-argument constructor.
     */
    public ShapeListBuilder(BuilderAccess marker) {
        this();
    }
}
