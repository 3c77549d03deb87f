package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder interface INativeAdImage of a native ad; its calls are not made here.
 */
public interface INativeAdImage extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    static INativeAdImage asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof INativeAdImage ? (INativeAdImage) local : new Proxy(binder);
    }

    /** Client side of INativeAdImage. */
    final class Proxy extends BaseBinderProxy implements INativeAdImage {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
