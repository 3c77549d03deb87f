/*
 * Each get call resolves both providers again and returns a new SignalProviderFactory. create does
 * the same with values already in hand.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

public final class PairFactory implements Factory {
  public final Provider2<ConfigProvider> configProvider;
  public final Provider2<Clock> clock;

  public PairFactory(Provider2<ConfigProvider> configProvider, Provider2<Clock> clock) {
    this.configProvider = configProvider;
    this.clock = clock;
  }

  @Override
  public final Object get() {
    ConfigProvider config = this.configProvider.get();
    Clock clockValue = this.clock.get();
    return new SignalProviderFactory(config, clockValue);
  }

  public static SignalProviderFactory create(ConfigProvider configProvider, Clock clock) {
    return new SignalProviderFactory(configProvider, clock);
  }
}
