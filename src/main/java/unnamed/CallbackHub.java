package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.c.core.VirtualVideoView;
import com.rd.xpk.editor.modal.CustomDrawM;

import java.util.HashMap;

/**
 * What the composer's custom drawing needs from the project while it plays: the view it plays in
 * (to refresh), its custom-draw object and the pictures it draws, decoded once.
 */
public class CallbackHub {

    private final VirtualVideoComposer composer;
    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();
    private VirtualVideoView view;
    private CustomDrawM customDraw;

    public CallbackHub(VirtualVideoComposer composer) {
        this.composer = composer;
    }

    public void attach(VirtualVideoView view) {
        this.view = view;
    }

    public void setCustomDraw(CustomDrawM customDraw) {
        this.customDraw = customDraw;
    }

    public synchronized Bitmap getBitmap(String path) {
        Bitmap bitmap = bitmaps.get(path);
        if (bitmap == null && path != null) {
            try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {
                return null;
            }
            if (bitmap != null)
                bitmaps.put(path, bitmap);
        }
        return bitmap;
    }

    /** Draws the current frame again, when the project is in a view. */
    public void refresh() {
        if (view != null)
            view.refresh();
    }
}
