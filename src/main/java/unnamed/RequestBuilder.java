package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An image request that forwards load results to an optional listener and hands any loaded
 * bitmap on.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class RequestBuilder<TranscodeType> extends ImageRequest implements h90<TranscodeType> {

    public h90<TranscodeType> thumbnailBuilder;

    public static RequestBuilder<Drawable> fromUrl(String url) {
        RequestBuilder request = new RequestBuilder<>();
        request.url = url;
        return request;
    }

    @Override
    public boolean f(c30 exception, Object model,
                     t90<TranscodeType> target, boolean isFirstResource) {
        boolean result = false;
        if (thumbnailBuilder != null) {
            result = thumbnailBuilder.f(exception, model, target, isFirstResource);
        }

        return result;
    }

    @Override
    public boolean h(TranscodeType resource, Object model,
                     t90<TranscodeType> target, g10 dataSource,
                     boolean isFirstResource) {

        boolean result = false;
        if (thumbnailBuilder != null) {
            result = thumbnailBuilder.h(resource, model, target, dataSource, isFirstResource);
        }

        Bitmap bitmap = null;
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();

        } else if (resource instanceof g70) {
            bitmap = ((g70) resource).e();

        } else if (target instanceof RequestBuilder.BitmapHolder) {
            bitmap = ((RequestBuilder.BitmapHolder) target).getBitmap2();
        }

        if (bitmap != null) onBitmapLoaded(bitmap);

        return result;
    }

    public RequestBuilder<TranscodeType> thumbnail(ImageRequest.Callback thumb) {
        super.setCallback(thumb);
        return this;
    }

    public interface BitmapHolder {
        Bitmap getBitmap2();
    }

}
