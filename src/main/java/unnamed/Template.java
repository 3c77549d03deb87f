/*
 * A message with no fields of its own; the class registers its one default instance when it loads,
 * and getDefaultInstance returns that object.
 */
package unnamed;

/** The message {@link TemplateBuilder} builds. */
public final class Template extends GeneratedBase<Template, TemplateBuilder> implements ProtoMessageOrBuilder {
    private static final Template DEFAULT_INSTANCE = new Template();

    static {
        GeneratedBase.registerDefaultInstance(Template.class, DEFAULT_INSTANCE);
    }

    public static Template getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Shifted by one: 1 gives byte 1, 4 a new Template, 5 a new TemplateBuilder, 6 the
        // default; others give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new Template();
            case 4:
                return new TemplateBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
