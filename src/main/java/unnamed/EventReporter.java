package unnamed;

/**
 * Reports the latency and errors of signal calls by event code.
 */
public interface EventReporter {
    void reportLatency(int code, long millis);

    void reportError(int code, long millis, Exception error);
}
