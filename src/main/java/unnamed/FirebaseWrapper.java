/*
 * Sends analytics events and caught exceptions to Firebase, using the app instance as the
 * analytics context.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import defpackage.App;

/**
 * The app's Firebase calls: analytics events, the screen on view, and caught exceptions.
 */
public final class FirebaseWrapper {
    public static final FirebaseWrapper INSTANCE = new FirebaseWrapper();

    public final void recordException(Exception exception, boolean catched) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public final void logEvent(String eventName, Bundle bundle) {
        // Spaces in the name become underscores, e.g. "video saved" is logged as video_saved;
        // other characters pass through unchanged.
        FirebaseAnalytics.getInstance(App.instance).logEvent(eventName.replace(' ', '_'), bundle);
    }

    /**
     * Records the screen as an ordinary screen_view event, with the name under the screen_name
     * key.
     */
    public final void setScreenName(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(App.instance).logEvent("screen_view", bundle);
    }
}
