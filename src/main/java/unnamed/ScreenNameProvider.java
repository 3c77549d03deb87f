/*
 * Declares the calls that measurement tasks make on the service; the two getters answer through a
 * ScreenCallback, which receives null when there is no answer.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The measurement service the SDK's tasks call. */
public interface ScreenNameProvider {
    void onActivityPaused(IObjectWrapper activity, long elapsedRealtime);

    void getConditionalUserProperties(String origin, String name, ScreenCallback callback);

    void getCurrentScreenName(ScreenCallback callback);
}
