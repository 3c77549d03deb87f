/*
 * Each get call builds a new SignalClient from the clock and the current config and wraps it in an
 * already-completed future.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Supplies a SignalClient built from the clock and the provided config. */
public final class SignalProviderFactory implements SignalSource<SignalClient> {
  public final ConfigProvider configProvider;
  public final Clock clock;

  @Override
  public final ListenableFuture<SignalClient> get() {
    // The config is read on every call, not cached.
    return Futures.immediateFuture(new SignalClient(clock, configProvider.getConfig()));
  }

    public SignalProviderFactory(ConfigProvider configProvider, Clock clock) {
        this.configProvider = configProvider;
    this.clock = clock;
  }
}
