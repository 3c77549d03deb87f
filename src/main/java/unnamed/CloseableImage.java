/*
 * Base for pipeline images that hold releasable resources and expose image info. Subclasses supply
 * close, isClosed and the byte size. By default an image reports full quality, ignores extras and
 * is not stateful.
 */
package unnamed;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import java.io.Closeable;
import java.util.Map;

public abstract class CloseableImage implements Closeable, ImageInfo {
    @Override
    public abstract void close();

    public abstract int getSizeInBytes();

    public QualityInfo getQualityInfo() {
        return ImmutableQualityInfo.FULL_QUALITY;
    }

    public void setImageExtras(Map<String, Object> requestInfo) {
    }

    /**
     * An image still open when collected is logged with its class name and hex identity hash, then
     * closed. super.finalize runs even if close throws.
     */
    @Override
    public void finalize() throws Throwable {
        if (isClosed()) {
            return;
        }
        FLog.w("CloseableImage", "finalize: %s %x still open.", new Object[]{getClass().getSimpleName(), Integer.valueOf(System.identityHashCode(this))});
        try {
            close();
        } finally {
            super.finalize();
        }
    }

    public abstract boolean isClosed();

    public boolean isStateful() {
        return false;
    }
}
