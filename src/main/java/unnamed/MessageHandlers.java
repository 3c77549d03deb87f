package unnamed;

/**
 * GMSG handlers the JavaScript engine registers.
 */
public final class MessageHandlers {
    /** Writes the engine's "/log" messages to the ads log. */
    public static final GmsgHandler<Object> logHandler = (host, params) -> AfmaLogger.debug("JS: " + params.get("string"));
    /** Takes the engine's "/result" messages; the results are delivered to their callers elsewhere. */
    public static final GmsgHandler<Object> resultHandler = (host, params) -> AfmaLogger.debug("JS result: " + params.get("id"));
}
