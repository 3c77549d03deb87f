/*
 * Builds a ProtoSettings starting from its default instance and changes it through ProtoSettings
 * static setters.
 */
package unnamed;

public final class DataBuilder extends GeneratedBuilder<ProtoSettings, DataBuilder> implements ProtoMessageOrBuilder {
    public DataBuilder() {
        super(ProtoSettings.getDefaultInstance());
    }

    public final DataBuilder setValue(int mode) {
        // When isBuilt is set, copyOnWrite runs and the flag is cleared, so only the first setter
        // after a build makes a copy.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoSettings.resetFlags(this.instance, mode);
        return this;
    }

    public final DataBuilder setPayload(ByteString payload) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ProtoSettings.setPayload(this.instance, payload);
        return this;
    }

    public DataBuilder(BuilderAccess tag) {
        super(ProtoSettings.getDefaultInstance());
    }
}
