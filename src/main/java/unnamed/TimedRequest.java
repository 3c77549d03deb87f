/*
 * A message holding a timestamp and a priority; its static setters mark each field they set in a
 * bit mask, and dynamicMethod hands the base class instances and builders.
 */
package unnamed;

/** A request with its time and priority. */
public final class TimedRequest extends GeneratedBase<TimedRequest, TimedRequestBuilder> implements ProtoMessageOrBuilder {
    private static final TimedRequest DEFAULT_INSTANCE = new TimedRequest();
    private int bitField0;
    private long timestamp;
    private int priority;

    static {
        GeneratedBase.registerDefaultInstance(TimedRequest.class, DEFAULT_INSTANCE);
    }

    public static TimedRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTimestamp(TimedRequest request, long timestamp) {
        // Bits 1 and 2 of the mask record that the timestamp and the priority were set; both can
        // be on together.
        request.bitField0 |= 1;
        request.timestamp = timestamp;
    }

    public static void setPriority(TimedRequest request, int priority) {
        request.bitField0 |= 2;
        request.priority = priority;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method value is shifted down by one: 1 gives the byte 1, 4 a new message, 5 a new
        // builder and 6 the default instance; any other value gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new TimedRequest();
            case 4:
                return new TimedRequestBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
