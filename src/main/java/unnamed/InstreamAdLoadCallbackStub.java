/*
 * A Binder stub base for the instream ad load callback interface, registered under that
 * interface's descriptor string.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstreamAdLoadCallbackStub extends InterfaceStub implements InstreamAdLoadCallbackInterface {
    /**
     * Returns null for a null binder. Returns the local object when the binder is in this process
     * and implements the interface. Otherwise returns a proxy that forwards calls through the
     * binder.
     */
    public static InstreamAdLoadCallbackInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
        return localInterface instanceof InstreamAdLoadCallbackInterface ? (InstreamAdLoadCallbackInterface) localInterface : new InstreamAdLoadCallbackProxy(iBinder);
    }

    protected InstreamAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.instream.client.IInstreamAdLoadCallback");
    }
}
