package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The ads client API of this process.
 */
public interface ClientApi {
    OfflineUtils createOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int version);
}
