package unnamed;

public final class RequestBuilder2 extends GeneratedBaseV2<TimedRequest, RequestBuilder2> implements ProtoMessageOrBuilder {
    public RequestBuilder2() {
        super(TimedRequest.getDefaultInstance());
    }

    public final RequestBuilder2 setTimestamp(final long n) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        TimedRequest.setTimestamp(this.instance, n);
        return this;
    }

    public final RequestBuilder2 setPriority(final int n) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        TimedRequest.setPriority(this.instance, n);
        return this;
    }

    public RequestBuilder2(final BuilderAccess unused) {
        super(TimedRequest.getDefaultInstance());
    }
}
