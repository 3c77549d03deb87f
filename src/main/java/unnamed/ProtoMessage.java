/*
 * Protobuf-lite style message holding an int status, a nested ResultMessage and a ByteString
 * payload. One default instance is created and registered with GeneratedBase when the class loads.
 * It serves as the prototype for parseFrom, newBuilder and the dynamicMethod lookups. The static
 * setters change the given instance directly.
 */
package unnamed;

public final class ProtoMessage extends GeneratedBase<ProtoMessage, ReportBuilder> implements ProtoMessageOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int status_;
    private ResultMessage nested_;
    private ByteString payload_ = ByteString.EMPTY;

    static {
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(ProtoMessage.class, instance);
    }

    public static ProtoMessage parseFrom(ByteString byteData, ExtensionRegistryLite extensionTable) {
        return GeneratedBase.parseFrom(DEFAULT_INSTANCE, byteData, extensionTable);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ReportBuilder newBuilder() {
        return (ReportBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The selector is shifted down by one: 0 returns byte 1, 2 builds the message info, 3 a
        // new empty instance, 4 a new ReportBuilder and 5 the default instance; 1 and any other
        // value return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ProtoMessage();
            }
            if (i2 == 4) {
                return new ReportBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objArr = {"", "", ""};
        return GeneratedBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public final ResultMessage getNested() {
        ResultMessage resultMessage = this.nested_;
        // An unset nested field reads as ResultMessage's default instance, never as null.
        return resultMessage == null ? ResultMessage.getDefaultInstance() : resultMessage;
    }

    public static void setStatus(ProtoMessage message, int i) {
        message.status_ = i;
    }

    public static void setNested(ProtoMessage message, ResultMessage nested) {
        // getClass() throws NullPointerException on a null argument, so nested_ can never be set
        // to null here.
        nested.getClass();
        message.nested_ = nested;
    }

    public static void setPayload(ProtoMessage message, ByteString payload) {
        message.payload_ = payload;
    }

    public final int getStatus() {
        return this.status_;
    }

    public final ByteString getPayload() {
        return this.payload_;
    }
}
