/*
 * Binder client for the HTML5 ads event listener. It passes the remote binder and its descriptor
 * to BaseBinderProxy and adds no calls.
 */
package unnamed;

import android.os.IBinder;

/**
 * Client side of com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener.
 */
public final class H5AdsEventListenerProxy extends BaseBinderProxy implements H5AdsEventListener {
    public H5AdsEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
    }
}
