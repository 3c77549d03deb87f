package unnamed;

/**
 * Starts building from Request3's default instance.
 */
public final class RequestBuilder3 extends GeneratedBaseV2<Request3, RequestBuilder3> implements ProtoMessageOrBuilder {

    public RequestBuilder3(Request3Access builders) {
        super(Request3.getDefaultInstance());
    }
}
