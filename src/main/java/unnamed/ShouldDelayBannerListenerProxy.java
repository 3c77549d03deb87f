package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ShouldDelayBannerListenerProxy extends BinderProxy 
    implements ShouldDelayBannerListener {
    public ShouldDelayBannerListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
    }

    @Override
    public final boolean shouldDelayBannerRendering(CertificateOptions certificateOptions) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, certificateOptions);
        Parcel reply = transactAndRead(2, data);
        boolean readBoolean = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return readBoolean;
    }
}
