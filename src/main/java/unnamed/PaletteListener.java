/*
 * Acts as a Glide RequestListener that first forwards load results to an optional inner listener.
 * It then turns a successful resource into a bitmap and passes it to
 * PaletteRequest.onBitmapLoaded, which builds a palette for any callback set through thumbnail.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * An image request that forwards load results to an optional listener and hands any loaded
 * bitmap on.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class PaletteListener<TranscodeType> extends PaletteRequest implements RequestListener<TranscodeType> {

    public RequestListener<TranscodeType> listener;

    /**
     * The raw local type lets the request be returned as a Drawable request; url is inherited from
     * PaletteRequest.
     */
    public static PaletteListener<Drawable> fromUrl(String url) {
        PaletteListener request = new PaletteListener<>();
        request.url = url;
        return request;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model,
                     Target<TranscodeType> target, boolean isFirstResource) {
        // Without a listener the failure is not consumed, since returning false lets Glide run its
        // own failure handling.
        boolean result = false;
        if (listener != null) {
            result = listener.onLoadFailed(exception, model, target, isFirstResource);
        }

        return result;
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, Object model,
                     Target<TranscodeType> target, DataSource dataSource,
                     boolean isFirstResource) {

        boolean result = false;
        if (listener != null) {
            // The inner listener's result is returned, but the bitmap is still handed on even when
            // the listener consumed the load.
            result = listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }

        Bitmap bitmap = null;
        // The bitmap is picked in order: a BitmapDrawable's bitmap, a GIF's first frame, then a
        // BitmapHolder target's bitmap. Any other resource produces no palette.
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();

        } else if (resource instanceof GifDrawable) {
            bitmap = ((GifDrawable) resource).getFirstFrame();

        } else if (target instanceof PaletteListener.BitmapHolder) {
            bitmap = ((PaletteListener.BitmapHolder) target).getBitmap();
        }

        // The palette is generated synchronously on the thread delivering this callback; nothing
        // happens without a callback.
        if (bitmap != null) onBitmapLoaded(bitmap);

        return result;
    }

    public PaletteListener<TranscodeType> thumbnail(PaletteRequest.Callback thumb) {
        super.setCallback(thumb);
        return this;
    }

    /**
     * Lets a target that keeps its own bitmap supply one when the resource is neither a
     * BitmapDrawable nor a GifDrawable.
     */
    public interface BitmapHolder {
        Bitmap getBitmap();
    }

}
