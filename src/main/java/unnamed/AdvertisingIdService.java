package unnamed;

import android.os.IInterface;

/** The advertising-id service interface; its calls are made by the Play services client. */
public interface AdvertisingIdService extends IInterface {
}
