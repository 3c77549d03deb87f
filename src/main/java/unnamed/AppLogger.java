package unnamed;

import com.facebook.imagepipeline.producers.ProducerListener;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Logging contract extending ProducerListener; each call starts with an ImageRequest value and most end with a boolean.
 */
public interface AppLogger extends ProducerListener {
    void logEvent(ImageRequest imageRequest, Object request, String msg, boolean format);

    void logInfo(ImageRequest imageRequest, String msg, boolean param);

    void logException(ImageRequest imageRequest, String msg, Throwable throwable, boolean param1);
    void setTag(String tag);
}
