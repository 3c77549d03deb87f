/*
 * Builder for Settings4 messages that starts from Settings4's shared default instance.
 */
package unnamed;

public final class SettingsBuilder4 extends GeneratedBuilder<Settings4, SettingsBuilder4> implements ProtoMessageOrBuilder {
    public SettingsBuilder4(BuilderAccess limit) {
        super(Settings4.getDefaultInstance());
    }
}
