/*
 * Frame layout that clips its children to a rectangle whose corners can each be rounded by a
 * shared radius. The radius and corner flags come from XML once, in `setupAttributes`.
 * `dispatchDraw` builds the rounded path every time it draws. The layout's own background is drawn
 * before `dispatchDraw`, so only children are clipped.
 */
package com.pelledex.video.status.maker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelledex.video.status.maker.R;

public class RoundCornerLayout extends FrameLayout {

    public boolean topLeftRounded = true;
    public boolean topRightRounded = true;
    public boolean bottomLeftRounded = true;
    public boolean bottomRightRounded = true;
    public float radius = 10;

    public RoundCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAttributes(attrs);
        // Forces software rendering for this view, the mode in which the `clipPath` call in
        // `dispatchDraw` is performed.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void setupAttributes(AttributeSet attrs) {
        // This replaces the field's default of 10 raw pixels. For example, 10dp on a density-2.0
        // screen gives 20px.
        float defaultRadius = dpToPx(10f);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        radius = a.getDimension(3, defaultRadius);

        // one attribute may set both top corners at once
        if (a.hasValue(4)) {
            topLeftRounded = a.getBoolean(4, true);
            topRightRounded = topLeftRounded;
        } else {
            topLeftRounded = a.getBoolean(5, true);
            topRightRounded = a.getBoolean(6, true);
        }

        // Index 0 sets both bottom corners, in the same way that index 4 sets both top corners,
        // and overrides indices 1 and 2.
        if (a.hasValue(0)) {
            bottomLeftRounded = a.getBoolean(0, true);
            bottomRightRounded = bottomLeftRounded;
        } else {
            bottomLeftRounded = a.getBoolean(1, true);
            bottomRightRounded = a.getBoolean(2, true);
        }

        a.recycle();
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Saving here lets the restore below lift the clip once the children are drawn, so later
        // drawing on this canvas is not clipped.
        int save = canvas.save();
        Path path = new Path();
        RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // `addRoundRect` reads x/y radius pairs in clockwise order: top-left, top-right,
        // bottom-right, bottom-left. A corner left at 0 stays square.
        float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        if (topLeftRounded) {
            radii[0] = radius;
            radii[1] = radius;
        }
        if (topRightRounded) {
            radii[2] = radius;
            radii[3] = radius;
        }
        if (bottomRightRounded) {
            radii[4] = radius;
            radii[5] = radius;
        }
        if (bottomLeftRounded) {
            radii[6] = radius;
            radii[7] = radius;
        }
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Only the radius setter invalidates. The corner flags are public fields, and changing them
     * needs a separate `invalidate` to show.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
