package unnamed;

import java.util.HashMap;

/**
 * Provides a new empty map of extra parameters on every get.
 */
public final class ExtraParamsFactory implements Factory<HashMap<String, ExtraParam>> {
    private static final ExtraParamsFactory INSTANCE = new ExtraParamsFactory();

    public static ExtraParamsFactory create() {
        return INSTANCE;
    }

    @Override
    public final HashMap<String, ExtraParam> get() {
        return new HashMap<>();
    }
}
