package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Interface that abstracts fetching of image data.
 */
public interface FetchProducer<FETCH_STATE extends FetchState> {

    /**
     * Creates the per-request state that the other methods of this interface receive back as their
     * first argument.
     */
    FETCH_STATE createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext);

    void fetch(FETCH_STATE fetch_state, FetchCallback fetchCallback);

    void setPriority(FETCH_STATE fetch_state, int priority);

    boolean shouldRetry(FETCH_STATE fetch_state);

    /**
     * May return null when no headers are available for the request.
     */
    @Nullable
    Map<String, String> getResponseHeaders(FETCH_STATE fetch_state, int i);

    /**
     * A fetch reports its outcome through these methods: response, failure or cancellation.
     */
    public interface FetchCallback {

        /**
         * Called when the fetch completed successfully.
         *
         * @param inputStream the fetched bytes
         * @param responseLength size of the fetched input stream
         */
        void onResponse(InputStream inputStream, int responseLength) throws IOException;


        /**
         * Called when the fetch failed.
         *
         * @param throwable exception that caused the failure
         */
        void onFailure(Throwable throwable);

        /**
         * Called if the fetch was cancelled.
         */
        void onCancellation();
    }
}
