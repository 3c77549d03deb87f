/*
 * Records timing and response details into network metrics, then hands the response to the wrapped
 * handler and returns its value. Elapsed time is read when the response arrives, and content
 * length and type are stored only when present.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ResponseHandler;

import java.io.IOException;

public class MetricsResponseHandler<T> implements ResponseHandler<T> {

    public final ResponseHandler<? extends T> responseHandler;
    public final Timer timer;
    public final NetworkMetrics metrics;

    public MetricsResponseHandler(ResponseHandler<? extends T> responseHandler, Timer timer,
                                  NetworkMetrics metrics) {
        this.responseHandler = responseHandler;
        this.timer = timer;
        this.metrics = metrics;
    }

    /**
     * Processes an {@link HttpResponse} and returns some value corresponding to that response.
     */
    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        metrics.setTimeToResponse(timer.getElapsedTime());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());
        final Long contentLength = ResponseUtils.getContentLength(response);
        if (contentLength != null) {
            metrics.setResponseSize(contentLength);
        }
        final String contentType = ResponseUtils.getContentType(response);
        if (contentType != null) {
            metrics.setContentType(contentType);
        }
        // Metrics are completed before the wrapped handler runs, so they leave out its processing
        // time and any exception it throws.
        metrics.complete();

        return responseHandler.handleResponse(response);
    }

}
