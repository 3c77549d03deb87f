package unnamed;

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
        extends BaseProducerToDataSourceAdapter<CloseableReference<T>> {

    public CloseableProducerToDataSourceAdapter(
            Producer<CloseableReference<T>> producer,
            ProducerContextInfo producerContext,
            ProducerRequestListener producerListener) {
        super(producer, producerContext, producerListener);
    }

    public static <T> DataSource<CloseableReference<T>> create(
            Producer<CloseableReference<T>> producer,
            ProducerContextInfo producerContext,
            ProducerRequestListener producerListener) {
        // Begin and end use the same check, so a section is opened and closed only while tracing.
        if (SectionTracer.isTracing()) {
            SectionTracer.beginSection("CloseableProducerToDataSourceAdapter#create");
        }
        CloseableProducerToDataSourceAdapter<T> ret =
                new CloseableProducerToDataSourceAdapter<T>(producer, producerContext, producerListener);
        if (SectionTracer.isTracing()) {
            SectionTracer.endSection();
        }
        return ret;
    }

    /**
     * Closes a released result.
     *
     * @param ref result to close
     */
    @Override
    public void onRelease(CloseableReference<T> ref) {
        CloseableReference.closeSafely(ref);
    }

    /**
     * Warning: The clients are responsible to close the returned reference!!!!
     */
    @Override
    @Nullable
    public CloseableReference<T> getResult() {
        // Each call returns a new clone, so two calls need two closes; null when there is no
        // result.
        return CloseableReference.cloneOrNull(super.getResult());
    }

    @Override
    public void onNewResult(CloseableReference<T> ref, int status) {
        // The stored result is a clone owned by this adapter and closed on release; the caller
        // keeps ownership of ref.
        super.onNewResult(CloseableReference.cloneOrNull(ref), status);
    }
}
