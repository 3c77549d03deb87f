/*
 * Base for binder-backed listener objects. asInterface returns null for a null binder, returns the
 * local object when the binder is in this process and implements the listener, and otherwise
 * returns a proxy that wraps the remote binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class H5AdsEventListenerStub extends InterfaceStub implements H5AdsEventListener {

  public static H5AdsEventListener asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    } else {
      IInterface iInterface =
          iBinder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
      if (iInterface instanceof H5AdsEventListener) {
        return (H5AdsEventListener) iInterface;
      } else {
        return new H5AdsEventListenerProxy(iBinder);
      }
    }
  }

  protected H5AdsEventListenerStub() {
    super("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
  }
}
