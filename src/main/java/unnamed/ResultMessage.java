/*
 * Protobuf-lite style message that carries a version and a status code, with a shared default
 * instance registered when the class loads. dynamicMethod gives GeneratedBase the field layout,
 * new instances, builders and the default. getStatus turns the raw code into a Status.
 */
package unnamed;

public final class ResultMessage extends GeneratedBase<ResultMessage, ResultMessageBuilder> implements ProtoMessageOrBuilder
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
    public final Object dynamicMethod(int method, Object arg, final Object extra) {
        // The code drops by one, then 0 gives byte 1, 2 the message info, 3 a new instance, 4 a
        // builder and 5 the default; any other code returns null.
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
                        return new ResultMessageBuilder(null);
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
                return GeneratedBase.newMessageInfo(ResultMessage.DEFAULT_INSTANCE, "", array2);
            }
        }
        else {
            return (byte)1;
        }
    }
    
    public final Status getStatus() {
        // Codes that Status does not know map to UNRECOGNIZED, so the result is never null.
        final Status c = Status.fromCode(this.status);
        if (c == null) {
            return Status.UNRECOGNIZED;
        }
        return c;
    }
    
    static {
        GeneratedBase.registerDefaultInstance(ResultMessage.class, DEFAULT_INSTANCE = new ResultMessage());
    }
}
