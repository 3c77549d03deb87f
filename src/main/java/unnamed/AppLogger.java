package unnamed;

/**
 * Logging contract extending rt0; each call starts with an eu0 value and most end with a boolean.
 */
public interface AppLogger extends rt0 {
    void logEvent(eu0 imageRequest, Object request, String msg, boolean format);

    void logInfo(eu0 imageRequest, String msg, boolean param);

    void logException(eu0 imageRequest, String msg, Throwable throwable, boolean param1);
    void setTag(String tag);
}
