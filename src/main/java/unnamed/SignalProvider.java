package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the encoded click and view signals of an ad request.
 */
public interface SignalProvider {
    String getToken(Context context, String str, String str2, View view, Activity activity);

    void reportTouch(String str, MotionEvent event) throws SignalException;

    String getSignals(Context context, String str);

    String getViewSignals(Context context, String str, View view, Activity activity);
}
