/*
 * Holds the figures measured for one network request. Callers fill them through the setters, then
 * call complete(), which only sets the flag.
 */
package unnamed;

/** What is measured of one network request; complete() closes the record. */
public final class NetworkMetrics {
    /**
     * This field and responseSize start at -1 until set, while responseCode starts at 0 and
     * contentType at null.
     */
    public long timeToResponseMicros = -1;
    public int responseCode;
    public long responseSize = -1;
    public String contentType;
    public boolean completed;

    public final void setTimeToResponse(long micros) {
        timeToResponseMicros = micros;
    }

    public final void setResponseCode(int code) {
        responseCode = code;
    }

    public final void setResponseSize(long size) {
        responseSize = size;
    }

    public final void setContentType(String type) {
        contentType = type;
    }

    public final void complete() {
        completed = true;
    }
}
