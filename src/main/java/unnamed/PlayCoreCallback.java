/*
 * Binder callback interface through which a remote service reports back to this process, mostly as
 * Bundles, with some calls carrying an int code, a list of Bundles or no data at all.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface PlayCoreCallback extends IInterface {
    void onBundleReceived(Bundle params, Bundle bundle);
    void onPostMessage(Bundle bundle1, Bundle bundle2);
    void onProgressUpdate(Bundle params, Bundle bundle);
    void onSessionStarted(Bundle bundle);
    void onResultCode(int i, Bundle params);
    void onStatusCode(int i);
    void onErrorCode(int i);
    void onBundleList(List<Bundle> list);
    void onPayload(Bundle bundle);
    void onResponse(Bundle bundle);
    void onError(Bundle bundle);
    void onCancelled();
    void onSessionEnded();
}
