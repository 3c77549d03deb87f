package unnamed;

import com.google.android.gms.common.util.Clock;

/**
 * A signal built from the clock and a configuration.
 */
public final class SignalClient {
    public final Clock clock;
    public final Object config;

    public SignalClient(Clock clock, Object config) {
        this.clock = clock;
        this.config = config;
    }
}
