package unnamed;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/**
 * Builds the palette of a loaded bitmap and hands it to the callback (PaletteListener feeds it
 * the bitmaps Glide loads).
 */
public class PaletteRequest {
    public String url;

    public Callback callback;

    public interface Callback {
        void onGenerated(Palette palette);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        if (callback != null) {
            callback.onGenerated(Palette.from(bitmap).generate());
        }
    }
}
