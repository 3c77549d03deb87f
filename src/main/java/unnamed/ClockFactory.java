/*
 * Hands out one shared factory from create(), and each get returns the platform's DefaultClock
 * singleton rather than a new clock.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * Provides the system clock.
 */
public final class ClockFactory implements Factory<Clock> {
    private static final ClockFactory INSTANCE = new ClockFactory();

    public static ClockFactory create() {
        return INSTANCE;
    }

    @Override
    public final Clock get() {
        return DefaultClock.getInstance();
    }
}
