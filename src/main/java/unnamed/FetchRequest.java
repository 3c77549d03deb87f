package unnamed;

import java.util.Map;

/**
 * An HTTP request: its URL and headers.
 */
public interface FetchRequest<T> {
    String getUrl();

    Map<String, String> getHeaders();
}
