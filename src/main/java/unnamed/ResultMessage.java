package unnamed;

public final class ResultMessage extends yw5<ResultMessage, jr5> implements fy5
{
    private static final ResultMessage DEFAULT_INSTANCE;
    private int version;
    private int status;
    
    public ResultMessage() {
    }
    
    public final int getVersion() {
        return this.version;
    }
    
    public static ResultMessage getDefaultInstance() {
        return ResultMessage.DEFAULT_INSTANCE;
    }
    
    public static ResultMessage defaultInstance() {
        return ResultMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object C(int method, Object arg, final Object extra) {
        --method;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            return null;
                        }
                        return ResultMessage.DEFAULT_INSTANCE;
                    }
                    else {
                        return new jr5(null);
                    }
                }
                else {
                    return new ResultMessage();
                }
            }
            else {
                final Object[] array2 = new Object[2];
                array2[0] = "";
                array2[1] = "";
                return yw5.B(ResultMessage.DEFAULT_INSTANCE, "", array2);
            }
        }
        else {
            return (byte)1;
        }
    }
    
    public final br5 getStatus() {
        final br5 c = br5.c(this.status);
        if (c == null) {
            return br5.UNRECOGNIZED;
        }
        return c;
    }
    
    static {
        yw5.A(ResultMessage.class, DEFAULT_INSTANCE = new ResultMessage());
    }
}
