/*
 * Protobuf-style message carrying a numeric status code, a name and a byte payload. newBuilder and
 * dynamicMethod work from the registered default instance. Static setters write fields directly on
 * the given message. getStatus maps the stored code back to a Status, falling back to UNRECOGNIZED
 * for codes the enum does not know.
 */
package unnamed;

public final class ClientInfoMessage extends GeneratedBase<
    ClientInfoMessage, ClientInfoProto>
    implements
    ProtoMessageOrBuilder {
  private static final ClientInfoMessage defaultInstance = new ClientInfoMessage();
  private int statusCode;
  private String name = "";
  private ByteString payload = ByteString.EMPTY;

  static {
    GeneratedBase.registerDefaultInstance(ClientInfoMessage.class, defaultInstance);
  }

  public static ClientInfoProto newBuilder() {
    // createBuilder on the default instance produces the builder that dynamicMethod creates at
    // index 4, hence the cast to ClientInfoProto.
    return (ClientInfoProto) defaultInstance.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Index 0: initialization check, 2: message info, 3: new instance, 4: new builder, 5: default instance.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = new Object[]{"", "", ""};
        return GeneratedBase.newMessageInfo(
            defaultInstance, "", objects);
      }
      case 3:
        return new ClientInfoMessage();
      case 4:
        return new ClientInfoProto(null);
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
    // A stored code with no matching Status gives UNRECOGNIZED, never null.
    if (result == null) {
      result = Status.UNRECOGNIZED;
    }
    return result;
  }

  public static ClientInfoMessage getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static ClientInfoMessage getDefaultInstanceRef() {
    return defaultInstance;
  }

  public static void setName(ClientInfoMessage msgInfo, String value) {
    msgInfo.name = value;
  }

  public static void setPayload(ClientInfoMessage msgInfo, ByteString value) {
    msgInfo.payload = value;
  }

  public static void setStatus(ClientInfoMessage msgInfo, Status value) {
    // Only the numeric code is kept; getStatus turns it back into a Status.
    msgInfo.statusCode = value.getCode();
  }

  public final String getName() {
    return name;
  }

  public final ByteString getPayload() {
    return payload;
  }
}
