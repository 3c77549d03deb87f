package unnamed;

import android.os.IInterface;

public interface AdServiceBinder extends IInterface {
    void registerListener(CertificateOptions options);

    AdInfo getInfo();

    void destroy();

    AdSettings2 getSettings();

    void loadAd(CertificateOptions options, AdLoadRequest loadRequest);
}
