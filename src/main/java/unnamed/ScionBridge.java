package unnamed;

import android.content.Context;

/**
 * The ads client's bridge to Scion (Firebase Analytics). This app does not ship Firebase Analytics,
 * so isScionAvailable reports it missing and the events are only written to the ads log.
 */
public final class ScionBridge {
    public static final ScionBridge instance = new ScionBridge();

    public static ScionBridge getInstance() {
        return instance;
    }

    /** Whether Scion is in the app. */
    public final boolean isScionAvailable(Context context) {
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics", false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public final void s(Context context, String eventId) {
        AfmaLogger.debug("Scion event s: " + eventId);
    }

    public final void t(Context context, String eventId) {
        AfmaLogger.debug("Scion event t: " + eventId);
    }

    public final void v(Context context, String eventId) {
        AfmaLogger.debug("Scion event v: " + eventId);
    }
}
