/*
 * Binder interface with one callback for each text message and another for completion.
 */
package unnamed;

import android.os.IInterface;

public interface MessageCallback extends IInterface {

    void onMessage(String msg);

    void onDone();

}
