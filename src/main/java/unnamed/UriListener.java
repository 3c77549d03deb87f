/*
 * A callback that receives a Uri through its single method, onUriReceived.
 */
package unnamed;

import android.net.Uri;

public interface UriListener {

    void onUriReceived(Uri uri);
}
