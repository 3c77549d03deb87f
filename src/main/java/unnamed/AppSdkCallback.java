package unnamed;

import android.content.Context;

/**
 * The app's callback to the engine SDK, made at start-up with the application.
 */
public class AppSdkCallback implements InitCallback {

    private final Context context;

    public AppSdkCallback(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
