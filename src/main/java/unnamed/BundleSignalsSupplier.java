/*
 * Supplies a future bundle modifier built from a list of string signals, unless a config flag
 * turns this off.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class BundleSignalsSupplier implements SignalSource<BundleModifier<Bundle>> {
    public final Executor executor;
    public final SignalSource<ArrayList<String>> signalsSource;

    @Override
    public final ListenableFuture<BundleModifier<Bundle>> get() {
        // The flag is read on every get call, so a config change takes effect on the next request.
        boolean disabled = ConfigManager.getInstance().getValue(ConfigKeys.bundleSignalsDisabled).booleanValue();
        if (disabled) {
            // When disabled, the signal source is not queried and the future completes with null.
            return Futures.immediateFuture(null);
        }
        return Futures.transform(this.signalsSource.get(), ArrayListConverter.INSTANCE, this.executor);
    }

    public BundleSignalsSupplier(Executor executor, SignalSource<ArrayList<String>> signalsSource) {
        this.executor = executor;
        this.signalsSource = signalsSource;
    }
}
