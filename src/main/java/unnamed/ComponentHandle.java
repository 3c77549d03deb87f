package unnamed;

import android.content.Context;

/**
 * The ads client's handle on its component; it holds the context and component it is built from.
 */
public final class ComponentHandle {
    public final Context context;
    public final AbstractAppComponent component;

    public ComponentHandle(Context context, AbstractAppComponent component) {
        this.context = context;
        this.component = component;
    }
}
