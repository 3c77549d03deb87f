/*
 * Image view that loads one image through Glide as soon as it is built, using its XML attributes.
 * A non-empty asset path is loaded from the app's assets folder. Otherwise a non-zero placeholder
 * resource is loaded, and if there is neither, nothing is loaded. Changing `assetPath` later has
 * no effect until `loadImage` is called again.
 */
package com.pelledex.video.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.GlideApp;
import com.pelledex.video.status.maker.R;

public final class VGImageView extends AppCompatImageView {
    public Integer placeholderResId;
    @Nullable
    public  String assetPath;
    public final String assetBasePath;

    public VGImageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This must be set before `loadAttributes`, because `loadImage` reads it; otherwise the
        // URI would start with "null".
        assetBasePath = "file:///android_asset/";
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs ) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VGImageView);
        assetPath = typedArray.getString(0);
        // `getResourceId` returns 0 when the attribute is absent, so after this line the boxed
        // value is not null, and 0 means no placeholder.
        placeholderResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        loadImage();
    }
    public final void loadImage() {
        CharSequence path = this.assetPath;
        if (path != null && path.length() != 0) {
            String finalPath = assetBasePath  + assetPath;
            GlideApp.with(this).load(Uri.parse(finalPath)).into(this);
        } else if(placeholderResId != null ){
            if(placeholderResId != 0) {
                GlideApp.with(this).load(placeholderResId).into(this);
            }

        }
    }
}
