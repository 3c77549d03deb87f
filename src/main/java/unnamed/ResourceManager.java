package unnamed;

import android.content.Context;

/**
 * Reaches the engine SDK's resources (assets) through the application's context.
 */
public class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();
    private Context context;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
