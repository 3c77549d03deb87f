/*
 * Builder seeded with PrefsMessage's default instance, whatever BuilderAccess tag is passed.
 */
package unnamed;

public final class PrefsBuilder extends GeneratedBuilder<PrefsMessage, PrefsBuilder> implements ProtoMessageOrBuilder {
    public PrefsBuilder(BuilderAccess tag) {
        super(PrefsMessage.getDefaultInstance());
    }
}
