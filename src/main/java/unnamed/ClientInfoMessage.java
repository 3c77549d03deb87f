package unnamed;

public final class ClientInfoMessage extends GeneratedBase<
    ClientInfoMessage, ClientInfoMessageBuilder>
    implements
    ProtoMessageOrBuilder {
  private static final ClientInfoMessage defaultInstance = new ClientInfoMessage();
  private int statusCode;
  private String name = "";
  private wv5 payload = wv5.b;

  static {
    GeneratedBase.registerDefault(ClientInfoMessage.class, defaultInstance);
  }

  public static ClientInfoMessageBuilder newBuilder() {
    return (ClientInfoMessageBuilder) defaultInstance.newBuilderInstance();
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Index 0: initialization check, 2: message info, 3: new instance, 4: new builder, 5: default instance.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = new Object[]{"", "", ""};
        return GeneratedBase.buildMessageInfo(
            defaultInstance, "", objects);
      }
      case 3:
        return new ClientInfoMessage();
      case 4:
        return new ClientInfoMessageBuilder(null);
      case 5: {
        return defaultInstance;
      }
      default: {
        return null;
      }
    }
  }

  public final Status getStatus() {
    Status result = Status.fromCode(statusCode);
    if (result == null) {
      result = Status.UNRECOGNIZED;
    }
    return result;
  }

  public static ClientInfoMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static ClientInfoMessage getDefaultInstanceRef() {
    return defaultInstance;
  }

  public static void setName(ClientInfoMessage msgInfo, String value) {
    msgInfo.name = value;
  }

  public static void setPayload(ClientInfoMessage msgInfo, wv5 value) {
    msgInfo.payload = value;
  }

  public static void setStatus(ClientInfoMessage msgInfo, Status value) {
    msgInfo.statusCode = value.getCode();
  }

  public final String getName() {
    return name;
  }

  public final wv5 getPayload() {
    return payload;
  }
}
