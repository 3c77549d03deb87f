package unnamed;

public final class DataBuilder extends vw5<cq5, DataBuilder> implements fy5 {
    public DataBuilder() {
        super(cq5.H());
    }

    public final DataBuilder setValue(int mode) {
        if (this.h) {
            i();
            this.h = false;
        }
        cq5.I((cq5) this.b, 0);
        return this;
    }

    public final DataBuilder setPayload(wv5 payload) {
        if (this.h) {
            i();
            this.h = false;
        }
        cq5.J((cq5) this.b, payload);
        return this;
    }

    public DataBuilder(aq5 tag) {
        super(cq5.H());
    }
}
