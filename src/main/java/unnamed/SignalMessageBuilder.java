/*
 * format starts null and payload as ByteString.EMPTY; build wraps the current pair in a new
 * SignalMessage, typed as Object.
 */
package unnamed;

/** Builds a SignalMessage. */
public final class SignalMessageBuilder {
    public SignalFormat format;
    public ByteString payload = ByteString.EMPTY;

    public final void setFormat(SignalFormat format) {
        this.format = format;
    }

    public final void setPayload(ByteString payload) {
        this.payload = payload;
    }

    public final Object build() {
        return new SignalMessage(format, payload);
    }
}
