/*
 * Holds the single default instance of the message that RequestBuilder3 builds, registers it with
 * GeneratedBase when the class loads, and answers dynamicMethod by selector number.
 */
package unnamed;

/** The message {@link RequestBuilder3} builds. */
public final class Request3 extends GeneratedBase<Request3, RequestBuilder3> implements ProtoMessageOrBuilder {
    private static final Request3 DEFAULT_INSTANCE = new Request3();

    static {
        GeneratedBase.registerDefaultInstance(Request3.class, DEFAULT_INSTANCE);
    }

    public static Request3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Selector 1 gives the byte 1, 4 a new empty message, 5 a new RequestBuilder3 and 6 the
        // default instance; every other selector gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Request3();
            case 4:
                return new RequestBuilder3(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
