package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class MediaContentBinderProxy extends BaseBinderProxy implements Nullable {

    public MediaContentBinderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IMediaContent");
    }

    @Override
    public final CertificateOptions getMediaContent() {
        Parcel parcel = transactAndReadException(4, obtainAndWriteInterfaceToken());
        CertificateOptions wrapper = CertificateOptions.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
}
