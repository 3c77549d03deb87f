package unnamed;

public final class RepeatedMessage extends dv6<RepeatedMessage, yq6> implements iw6 {
    private static final RepeatedMessage DEFAULT_INSTANCE;
    private int bitField;
    private int mode = 1;
    private jv6<rq6> items = dv6.o();

    static {
        RepeatedMessage instance = new RepeatedMessage();
        DEFAULT_INSTANCE = instance;
        dv6.t(RepeatedMessage.class, instance);
    }

    public static RepeatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object v(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ar6.e(), "", rq6.class};
                return u(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RepeatedMessage();
            case 4:
                return new yq6(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
