/*
 * Loads Typeface objects from font resources and keeps each in a SparseArray keyed by resource id,
 * behind one shared instance. Each font is read on its first request and served from the array
 * after that.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import defpackage.App;

/**
 * The app's fonts from res/font, loaded once each.
 */
public final class FontManager {
    private static final FontManager INSTANCE = new FontManager();
    private final android.util.SparseArray<Typeface> fonts = new android.util.SparseArray<>();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public Typeface getFont(int fontRes) {
        Typeface font = fonts.get(fontRes);
        if (font == null) {
            // Loads through the application context in App.instance, so a cached font is not tied
            // to any screen.
            font = ResourcesCompat.getFont(App.instance, fontRes);
            fonts.put(fontRes, font);
        }
        return font;
    }
}
