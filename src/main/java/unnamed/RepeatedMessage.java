/*
 * Message with a bit field, a mode that defaults to 1 and a list of RepeatedItem. One shared
 * default instance is built in the static block and registered with GeneratedBase.
 */
package unnamed;

public final class RepeatedMessage extends GeneratedBase<RepeatedMessage, ImageRequestProto> implements ProtoMessageOrBuilder {
    private static final RepeatedMessage DEFAULT_INSTANCE;
    private int bitField;
    private int mode = 1;
    private ProtoList<RepeatedItem> items = GeneratedBase.emptyProtobufList();

    static {
        RepeatedMessage instance = new RepeatedMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(RepeatedMessage.class, instance);
    }

    public static RepeatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method codes are shifted down by one. Case 0 returns byte 1, case 2 builds message info
        // from the default instance and field objects, case 3 a new message, case 4 a new
        // ImageRequestProto and case 5 the shared default. Case 1 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", RepeatedMode.verifier(), "", RepeatedItem.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RepeatedMessage();
            case 4:
                return new ImageRequestProto(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
