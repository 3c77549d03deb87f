package unnamed;

import android.content.Context;

/**
 * A handle on the ads component in the context.
 */
public final class ComponentHandle {
    public final Context context;
    public final AbstractAppComponent component;

    public ComponentHandle(Context context, AbstractAppComponent component) {
        this.context = context;
        this.component = component;
    }
}
