package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder interface IVideoController of a native ad; its calls are not made here.
 */
public interface IVideoController extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";

    static IVideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IVideoController ? (IVideoController) local : new Proxy(binder);
    }

    /** Client side of IVideoController. */
    final class Proxy extends BaseBinderProxy implements IVideoController {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
