/*
 * Builder for Request3 messages that starts from Request3's shared default instance.
 */
package unnamed;

public final class RequestBuilder3 extends GeneratedBuilder<Request3, RequestBuilder3> implements ProtoMessageOrBuilder {
    public RequestBuilder3(final BuilderAccess unused) {
        super(Request3.getDefaultInstance());
    }
}
