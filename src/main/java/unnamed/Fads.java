package unnamed;

import defpackage.App;

/**
 * The Facebook Audience Network ids of the app's settings, read once, when first used. An empty id
 * requests no ad.
 */
public final class Fads {
    public static final String APP_NATIVE_AD_UNIT_ID = App.getInstance().getAdSettings().getFacebookNativeId();
    public static final String APP_NATIVE_BANNER_AD_UNIT_ID = App.getInstance().getAdSettings().getFacebookNativeBannerId();
    public static final String TEST_DEVICE_ID = App.getInstance().getAdSettings().getFacebookTestDeviceId();

    private Fads() {
    }
}
