package unnamed;

import java.util.Map;

/**
 * Collects the session values each kind of signal starts from.
 */
public interface SignalCollector {
    Map<String, Object> collectTokenSignals();

    Map<String, Object> collectSignals();

    Map<String, Object> collectViewSignals();
}
