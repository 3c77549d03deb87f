package unnamed;

public final class RequestBuilder2 extends av6<nq6, RequestBuilder2> implements iw6 {
    public RequestBuilder2() {
        super(nq6.B());
    }

    public final RequestBuilder2 setTimestamp(final long n) {
        if (this.h) {
            this.p();
            this.h = false;
        }
        nq6.E((nq6)this.b, n);
        return this;
    }

    public final RequestBuilder2 setPriority(final int n) {
        if (this.h) {
            this.p();
            this.h = false;
        }
        nq6.D((nq6)this.b, n);
        return this;
    }

    public RequestBuilder2(final gq6 unused) {
        super(nq6.B());
    }
}
