/*
 * Every field is final and set once in the constructor. The body array and headers map are stored
 * as given, not copied, so later changes to them by the caller show through.
 */
package unnamed;

import java.util.Map;

/**
 * An HTTP response: status, body, headers, content length and metadata.
 */
public final class FetchedResponse {
    public final int statusCode;
    public final byte[] body;
    public final Map<String, String> headers;
    public final long contentLength;
    public final String metadata;

    public FetchedResponse(int statusCode, byte[] body, Map<String, String> headers, long contentLength, String metadata) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.contentLength = contentLength;
        this.metadata = metadata;
    }
}
