/*
 * Sends one GET to a tracking URL on the shared ad task executor and only logs the result. It logs
 * a warning for any non-2xx code or exception, and always releases the connection.
 */
package unnamed;

import android.content.Context;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pings a tracking URL once, in the background, and logs the outcome.
 */
public final class HttpTrackTask implements Runnable {
    public final Context context;
    public final String version;
    public final String url;

    public HttpTrackTask(Context context, String version, String url) {
        this.context = context;
        this.version = version;
        this.url = url;
    }

    public final void execute() {
        // Hands the task to the executor, so execute returns before the request is made.
        AdExecutors.taskExecutor.execute(this);
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The 60-second connect and read limits stop a stalled server from holding an executor
            // thread indefinitely.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            // Only codes 200 to 299 count as success. A 3xx still left after following redirects
            // is logged too.
            if (code < 200 || code >= 300) {
                AfmaLogger.warn("Received non-success response code " + code + " from pinging URL: " + url);
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL, is logged rather than thrown, so nothing
            // escapes run.
            AfmaLogger.warn("Error while pinging URL: " + url + ". " + e);
        } finally {
            // connection stays null if the URL could not be opened. Disconnect runs only when a
            // connection exists.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
