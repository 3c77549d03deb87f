/*
 * Wraps a binder as the instream ad load callback by handing the base proxy this interface's
 * descriptor; it adds no calls of its own.
 */
package unnamed;

import android.os.IBinder;

/**
 * Client side of com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback.
 */
public final class InstreamAdLoadCallbackProxy extends BaseBinderProxy implements InstreamAdLoadCallbackInterface {
    public InstreamAdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
    }
}
