package unnamed;

/**
 * Builder that starts from the default SettingsMessage2; the marker argument is ignored.
 */
public final class SettingsBuilder2 extends GeneratedBuilder<SettingsMessage2, SettingsBuilder2> implements ProtoMessageOrBuilder {
    public SettingsBuilder2(BuilderAccess marker) {
        super(SettingsMessage2.getDefaultInstance());
    }
}
