/*
 * Kotlin zero-argument lambda that returns GlideApp.with for the captured activity; MediaAdapter
 * wraps it in a lazy, so the request manager is created on the first getGlideRequest call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlideRequestProvider extends Lambda<ImageRequestManager> implements Function0<ImageRequestManager> {
    public final BaseActivity $baseActivity;

    public GlideRequestProvider(BaseActivity baseActivity) {
        super(0);
        this.$baseActivity = baseActivity;
    }

    @Override
    public final ImageRequestManager invoke() {
        return GlideApp.with(this.$baseActivity);
    }
}
