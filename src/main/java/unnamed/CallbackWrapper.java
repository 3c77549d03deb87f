package unnamed;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Holds a DataSource.Factory and adds no behaviour of its own.
 */
public final class CallbackWrapper implements MediaSourceEventListener {

    public final DataSource.Factory listener;

    public CallbackWrapper(DataSource.Factory serviceCallback) {
        this.listener = serviceCallback;
    }
}
