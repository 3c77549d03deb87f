/*
 * Frame layout that keeps a width:height ratio read from XML. `onMeasure` fixes whichever
 * dimension arrives as exact and derives the other from the ratio. It then passes both to the
 * frame layout as exact specs, so children are measured inside the computed box. If neither
 * dimension is exact, the layout measures as 0×0.
 */
package com.pelledex.video.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelledex.video.status.maker.R;

public class ARLayout extends FrameLayout {
    public float widthRatio, heightRatio;
    public ARLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0, 0);
    }
    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Styleable index 1 is read as the width ratio and index 0 as the height ratio. Both
        // default to 1, which gives a square.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ARLayout, defStyleAttr, defStyleRes);
        widthRatio = typedArray.getFloat(1, 1);
        heightRatio = typedArray.getFloat(0, 1);

        typedArray.recycle();
    }

    /**
     * Width divided by height, so ratios of 16 and 9 give about 1.78.
     */
    public float getAspectRatio() {
        return widthRatio / heightRatio;
    }


    public float getHeightRatio() {
        return heightRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // 1073741824 is `MeasureSpec.EXACTLY` (1 << 30); an exact width takes priority over an
        // exact height.
        if (mode == 1073741824) {
            final int size = View.MeasureSpec.getSize(widthMeasureSpec);
            width = size;
            // With ratios of 16 and 9 and an exact width of 300, the height is round(9/16 × 300) =
            // round(168.75) = 169.
            height = Math.round(heightRatio / widthRatio * size);
        }
        else if (mode2 == 1073741824) {
            final int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            height = size2;
            // With an exact height of 900 and ratios of 16 and 9, the width is round(16/9 × 900) =
            // 1600.
            width = Math.round(widthRatio / heightRatio * size2);
        }
        else {
            Log.i("ARLayout", "Width or height are not exact, so set them 0.");
            // With `wrap_content` or `AT_MOST` on both sides there is nothing to derive from, so
            // the layout collapses to zero size.
            height = (width = 0);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
    }
}
