/*
 * Reads the content length and content type from the first header of each name on an HttpResponse,
 * giving null when that header is absent. The lowercase names match any case, because header
 * lookup ignores case.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

public final class ResponseUtils {
    /** The Content-Length header's value, or null if it is missing or not a number. */
    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        if (header == null) {
            return null;
        }
        try {
            // The raw text is parsed: "42" gives 42 and "-1" gives -1, while " 42" or "abc" throw
            // and give null.
            return Long.parseLong(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header == null ? null : header.getValue();
    }
}
