/*
 * Lite protocol-buffer style message with one InnerMessage field and an int bit field. Its single
 * default instance is registered with GeneratedBase at class load, and newBuilder and parseFrom
 * start from it. The static setters take the target message so a builder can write fields
 * directly.
 */
package unnamed;

public final class ProtoMessage2 extends
        GeneratedBase<unnamed.ProtoMessage2, ProtoMessageBuilder> implements ProtoMessageOrBuilder {

  private int bitField;
  public final int getBitField() {
    return bitField;
  }
  private InnerMessage innerMessage;
  private static final ProtoMessage2 DEFAULT_INSTANCE;
  static {
    ProtoMessage2 defaultMessage = new ProtoMessage2();
    DEFAULT_INSTANCE = defaultMessage;
    GeneratedBase.registerDefaultInstance(ProtoMessage2.class, defaultMessage);
  }

  public final InnerMessage getInnerMessage() {
    // Never returns null, because an unset field reads as InnerMessage's default instance.
    return innerMessage == null ? InnerMessage.getDefaultInstance() : innerMessage;
  }

  @Override
  public final Object dynamicMethod(
      int info,
      Object unused,
      Object buffer) {
    // The key is info minus one. Info 1 gives byte 1, and info 3 builds message info from the
    // default instance. Info 4 gives a fresh message, info 5 a new builder and info 6 the shared
    // default. Any other value gives null.
    switch (info - 1) {
      case 0:
        return (byte) 1;
      case 2:
        {
          Object[] objectsToStore = new Object[] {
              "",
              ""
          };
          String infoChar = "";
          return newMessageInfo(DEFAULT_INSTANCE, infoChar, objectsToStore);
        }
      case 3:
        return new ProtoMessage2();
      case 4:
        return new ProtoMessageBuilder( null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public static ProtoMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void resetBitField(ProtoMessage2 message, int value) {
    message.bitField = value;
  }

  public static void setInnerMessage(ProtoMessage2 message, InnerMessage innerMessage) {
    if (innerMessage == null) {
      throw new NullPointerException();
    }
    message.innerMessage = innerMessage;
  }

  public static ProtoMessageBuilder newBuilder() {
    return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ProtoMessage2 parseFrom(CodedInput input, ExtensionRegistryLite extensionRegistry) {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

}
