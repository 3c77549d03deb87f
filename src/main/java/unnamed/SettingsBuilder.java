/*
 * Builder seeded with SettingsMessage's default instance, whatever BuilderAccess tag is passed.
 */
package unnamed;

public final class SettingsBuilder extends GeneratedBuilder<SettingsMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
    public SettingsBuilder(BuilderAccess tag) {
        super(SettingsMessage.getDefaultInstance());
    }
}
