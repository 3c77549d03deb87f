package unnamed;

import android.content.Context;

/**
 * Loads ads of one unit for the request it was built with.
 */
public final class AdLoaderImpl {
    public final AdUnit adUnit;
    public final Context context;
    public final AdRequestBuilder request;
    public final AdSettings2 settings;

    public AdLoaderImpl(AdUnit adUnit, Context context, AdRequestBuilder request, AdSettings2 settings) {
        this.adUnit = adUnit;
        this.context = context;
        this.request = request;
        this.settings = settings;
    }
}
