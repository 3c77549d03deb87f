package unnamed;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class BundleSignalsSupplier implements Provider3<BundleModifier<Bundle>> {
    public final Executor executor;
    public final SignalSource signalsSource;

    @Override
    public final TaskFuture<BundleModifier<Bundle>> get() {
        boolean disabled = ConfigManager.getInstance().getValue(ConfigKeys.bundleSignalsDisabled).booleanValue();
        if (disabled) {
            // Callers get a completed future holding null, not a modifier, while the config flag
            // is set.
            return FutureUtils.immediateFuture(null);
        }
        // The conversion runs on the given executor.
        return FutureUtils.transform(this.signalsSource.getSignals(), ArrayListConverter.INSTANCE, this.executor);
    }

    public BundleSignalsSupplier(Executor executor, SignalSource signalsSource) {
        this.executor = executor;
        this.signalsSource = signalsSource;
    }
}
