package unnamed;

/** The parameters of an ECIES key. */
public final class KeyParams extends GeneratedBase<KeyParams, Object> implements ProtoMessageOrBuilder {
    private static final KeyParams DEFAULT_INSTANCE = new KeyParams();

    static {
        GeneratedBase.registerDefaultInstance(KeyParams.class, DEFAULT_INSTANCE);
    }

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new KeyParams();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
