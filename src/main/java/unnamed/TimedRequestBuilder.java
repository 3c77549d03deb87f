/*
 * Builds a TimedRequest; each setter writes through TimedRequest's static setters and returns this
 * for chaining.
 */
package unnamed;

public final class TimedRequestBuilder extends GeneratedBuilder<TimedRequest, TimedRequestBuilder> implements ProtoMessageOrBuilder {
    public TimedRequestBuilder() {
        super(TimedRequest.getDefaultInstance());
    }

    public final TimedRequestBuilder setTimestamp(final long n) {
        // After a build, copyOnWrite runs once and isBuilt is cleared, so later setters skip it
        // until the next build.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        TimedRequest.setTimestamp(this.instance, n);
        return this;
    }

    public final TimedRequestBuilder setPriority(final int n) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        TimedRequest.setPriority(this.instance, n);
        return this;
    }

    public TimedRequestBuilder(final BuilderAccess unused) {
        super(TimedRequest.getDefaultInstance());
    }
}
