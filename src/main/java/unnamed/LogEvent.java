/*
 * A message type with no fields, registered once as the default instance when the class loads.
 * dynamicMethod answers the base class's requests by number.
 */
package unnamed;

/** One event of a {@link ClientLogBatch}. */
public final class LogEvent extends GeneratedBase<LogEvent, Object> implements ProtoMessageOrBuilder {
    private static final LogEvent DEFAULT_INSTANCE = new LogEvent();

    static {
        GeneratedBase.registerDefaultInstance(LogEvent.class, DEFAULT_INSTANCE);
    }

    public static LogEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The number is shifted by one: 1 returns the byte 1, 4 a new empty instance, and 6 the
        // shared default; every other number returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new LogEvent();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
