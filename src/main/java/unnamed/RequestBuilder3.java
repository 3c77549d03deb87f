package unnamed;

public final class RequestBuilder3 extends av6<nr6, RequestBuilder3> implements iw6 {
    public RequestBuilder3(final ir6 unused) {
        super(nr6.w());
    }
}
