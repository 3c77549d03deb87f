/*
 * Builds a new ClientSignals on each get call from the static AdExecutors task executor, the clock
 * provider and the VersionInfo provider.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningExecutorService;

/** Creates ClientSignals from the shared executor, the clock and the logger. */
public final class ClientSignalsFactory implements Factory {
  public final Provider2<ListeningExecutorService> pkgInfoProvider;
  public final Provider2<Clock> clockProvider;
  public final Provider2<VersionInfo> sessionProvider;

  @Override
  public final Object get() {
    ListeningExecutorService taskExecutor = AdExecutors.taskExecutor;
    // Throws NullPointerException if the shared executor has not been set yet.
    Preconditions.checkNotNull(taskExecutor);
    // The providers are queried on every call rather than once at construction.
    Clock clock = clockProvider.get();
    VersionInfo session = sessionProvider.get();
    return new ClientSignals(taskExecutor, clock, session);
  }

    public ClientSignalsFactory(Provider2<ListeningExecutorService> pkgInfoProvider, Provider2<Clock> clockProvider, Provider2<VersionInfo> sessionProvider) {
        this.pkgInfoProvider = pkgInfoProvider;
        this.clockProvider = clockProvider;
        this.sessionProvider = sessionProvider;
    }
}
