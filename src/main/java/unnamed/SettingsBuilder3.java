package unnamed;

/**
 * This is the builder for Settings, starting from its default instance. It declares no setters of
 * its own.
 */
public final class SettingsBuilder3 extends GeneratedBuilder<Settings, SettingsBuilder3>
    implements ProtoMessageOrBuilder {

  // The parameter only selects this constructor.
  public SettingsBuilder3(BuilderAccess access) {
    super(Settings.getDefaultInstance());
  }

}
