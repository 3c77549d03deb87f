package unnamed;

import java.util.Map;

/**
 * Handles one GMSG message sent from an ad's JavaScript to its host.
 */
public interface GmsgHandler<T> {
    void handle(T host, Map<String, String> params);
}
