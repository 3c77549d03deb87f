/*
 * Builder for ValuesMessage that appends long values to the message being built and returns itself
 * for chaining.
 */
package unnamed;

public final class ValuesBuilder extends GeneratedBuilder<ValuesMessage, ValuesBuilder> implements ProtoMessageOrBuilder {
    public ValuesBuilder() {
        super(ValuesMessage.getDefaultInstance());
    }

    public final ValuesBuilder addAllValues(Iterable<? extends Long> iterable) {
        // When isBuilt is set, copyOnWrite must run and the flag must be cleared before instance
        // is changed; addValue follows the same order.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ValuesMessage.addAllValues(this.instance, iterable);
        return this;
    }

    public final ValuesBuilder addValue(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ValuesMessage.addValue(this.instance, i);
        return this;
    }

    public ValuesBuilder(BuilderAccess tag) {
        super(ValuesMessage.getDefaultInstance());
    }
}
