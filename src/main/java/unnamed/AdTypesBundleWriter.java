package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundleWriter implements pv4 {
    public final ArrayList adTypes;

    @Override
    public final void a(Object bundle) {
        ArrayList arrayList = adTypes;
        ((Bundle) bundle).putStringArrayList("ad_types", arrayList);
    }

    public AdTypesBundleWriter(ArrayList arrayList) {
        this.adTypes = arrayList;
    }
}
