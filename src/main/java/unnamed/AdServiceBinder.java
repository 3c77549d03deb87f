/*
 * Contract of an ad service binder: register a listener, read info and settings, load an ad with
 * options, and destroy.
 */
package unnamed;

import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdServiceBinder extends IInterface {
    void registerListener(IObjectWrapper options);

    AdInfo getInfo();

    void destroy();

    AdSettings2 getSettings();

    void loadAd(IObjectWrapper options, AdLoadRequest loadRequest);
}
