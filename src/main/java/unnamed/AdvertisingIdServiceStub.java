/*
 * Base for binder-side implementations of the advertising ID service interface, with a static
 * helper that turns a raw binder into that interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The base class for the remotely accessible implementations of an advertising ID service.
 */
public abstract class AdvertisingIdServiceStub extends InterfaceStub
    implements AdvertisingIdService {

    public AdvertisingIdServiceStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /**
     * Returns null for a null binder. An object from the same process, found under the descriptor,
     * is returned directly. Any other binder is wrapped in a new AdvertisingIdServiceProxy.
     */
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface =
            binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) localInterface;
        }
        return new AdvertisingIdServiceProxy(binder);
    }
}
