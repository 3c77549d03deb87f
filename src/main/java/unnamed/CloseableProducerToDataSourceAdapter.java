/*
 * Adapts a Fresco producer of closeable references into a DataSource with reference-counted
 * ownership. Each incoming result is cloned before the base class stores it. Each call to
 * getResult() hands out a further clone that the caller must close. The stored copy is closed
 * through closeResult when the base class releases it. The static create() wraps construction in a
 * systrace section when tracing is on.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.datasource.AbstractProducerToDataSourceAdapter;
import com.facebook.imagepipeline.listener.RequestListener2;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.systrace.FrescoSystrace;

import com.facebook.datasource.DataSource;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * ProducerToDataSourceAdapter specialized for producers of closeable references.
 *
 * <p>Results are cloned when handed out and closed when released.
 */
@ThreadSafe
public class CloseableProducerToDataSourceAdapter<T>
        extends AbstractProducerToDataSourceAdapter<CloseableReference<T>> {

    public CloseableProducerToDataSourceAdapter(
            Producer<CloseableReference<T>> producer,
            SettableProducerContext producerContext,
            RequestListener2 producerListener) {
        super(producer, producerContext, producerListener);
    }

    public static <T> DataSource<CloseableReference<T>> create(
            Producer<CloseableReference<T>> producer,
            SettableProducerContext producerContext,
            RequestListener2 producerListener) {
        // Both the begin and the end of the section are guarded, so no trace calls happen when
        // tracing is off.
        if (FrescoSystrace.isTracing()) {
            FrescoSystrace.beginSection("CloseableProducerToDataSourceAdapter#create");
        }
        CloseableProducerToDataSourceAdapter<T> ret =
                new CloseableProducerToDataSourceAdapter<T>(producer, producerContext, producerListener);
        if (FrescoSystrace.isTracing()) {
            FrescoSystrace.endSection();
        }
        return ret;
    }

    /**
     * Closes a released result.
     *
     * @param ref result to close
     */
    @Override
    public void closeResult(CloseableReference<T> ref) {
        CloseableReference.closeSafely(ref);
    }

    /**
     * Warning: The clients are responsible to close the returned reference!!!!
     */
    @Override
    @Nullable
    public CloseableReference<T> getResult() {
        // Yields null when the base class holds no result; otherwise a new reference to the same
        // underlying value. Closing it does not invalidate the stored copy, and repeated calls
        // each return a separate reference to close.
        return CloseableReference.cloneOrNull(super.getResult());
    }

    @Override
    public void onNewResultImpl(CloseableReference<T> ref, int status, ProducerContext context) {
        // The producer keeps ownership of ref. Cloning here gives this data source its own
        // reference, which closeResult later releases.
        super.onNewResultImpl(CloseableReference.cloneOrNull(ref), status, context);
    }
}
