/*
 * Protobuf-lite style message holding a nested EciesAeadHkdfParams config, an int flags field and
 * a ByteString payload. A default instance is created and registered with GeneratedBase when the
 * class loads. Builders, parsing and the default getters all start from that instance. Fields are
 * written through static methods that take the target message as their first argument.
 */
package unnamed;

public final class ConfigMessage
    extends GeneratedBase<ConfigMessage, ConfigMessageBuilder>
    implements ProtoMessageOrBuilder {
  public static ConfigMessageBuilder newBuilder() {
    return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ConfigMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
    return GeneratedBase.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(
      int method,
      Object arg0, Object arg1) {
    // Dispatches the generic message operations by their index.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[] {"", "", ""};
        return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ConfigMessage();
      }
      case 4: {
        return new ConfigMessageBuilder(null);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
    }
    return null;
  }

  private static final ConfigMessage DEFAULT_INSTANCE;
  static {
    // The instance is registered under this class before it is published as DEFAULT_INSTANCE.
    ConfigMessage defaultInstance = new ConfigMessage();
    GeneratedBase.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static ConfigMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public ConfigMessage() {
    // The payload starts as ByteString.EMPTY, so a new message never returns a null payload. The
    // config stays null and the flags stay 0.
    payload_ = ByteString.EMPTY;
  }
  private EciesAeadHkdfParams config_;

  public final EciesAeadHkdfParams getConfig() {
    EciesAeadHkdfParams result = config_;
    // An unset config reads as the params type's default instance instead of null.
    return result == null ? EciesAeadHkdfParams.getDefaultInstance() : result;
  }

  public static void setConfig(ConfigMessage instance, EciesAeadHkdfParams value) {
    // null check
    value.getClass();
    instance.config_ = value;
  }

  private int flags_;

  public final int getFlags() {
    return flags_;
  }

  public static void clearFlags(ConfigMessage instance, int value) {
    // The given value is stored as the flags; they become zero only when 0 is passed.
    instance.flags_ = value;
  }

  private ByteString payload_;

  public final ByteString getPayload() {
    return payload_;
  }

  public static void setPayload(ConfigMessage instance, ByteString value) {
    // The value is stored without a null check.
    instance.payload_ = value;
  }
}
