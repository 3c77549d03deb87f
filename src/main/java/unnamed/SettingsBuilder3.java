package unnamed;

/**
 * This is the builder for Settings, starting from its default instance. It declares no setters of
 * its own.
 */
public final class SettingsBuilder3 extends LiteBuilderBase<Settings, SettingsBuilder3>
    implements LiteMessageOrBuilder {

  // The parameter only selects this constructor.
  public SettingsBuilder3(SettingsAccess access) {
    super(Settings.getDefaultInstance());
  }

}
