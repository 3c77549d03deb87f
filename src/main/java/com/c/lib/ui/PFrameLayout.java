/*
 * Sizes a RelativeLayout to a fixed width-to-height ratio and reports size changes to an optional
 * listener. The constructor applies the class-wide default ratio, and setAspectRatio and
 * setParentLimit each ask for a new layout pass. onMeasure then derives exact width and height
 * specs from the incoming sizes, the padding and, when limiting to the parent, the parent's last
 * laid-out height. A ratio of zero switches all of this off.
 */
package com.c.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PFrameLayout extends RelativeLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged2(int w, int h);
    }

    /**
     * Shared by all instances but read only in the constructor, so changing it affects only views
     * created afterwards.
     */
    public static double defaultAspectRatio = 0.75;

    public double aspectRatio;
    public boolean limitToParent;

    public PFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAspectRatio(defaultAspectRatio);
    }

    public static void setDefaultAspectRatio(double defaultAspectRatio) {
        PFrameLayout.defaultAspectRatio = defaultAspectRatio;
    }

    /**
     * Rejects negative values, NaN (the negated >= test is true for NaN) and unchanged values, and
     * returns whether a relayout was requested; zero is accepted and makes onMeasure measure like
     * a plain RelativeLayout.
     */
    public boolean setAspectRatio(double aspectRatio) {
        if (!(aspectRatio >= 0) || this.aspectRatio == aspectRatio) {
            return false;
        }
        this.aspectRatio = aspectRatio;
        requestLayout();
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Width for this view is given.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the spec sizes are read; the incoming modes are ignored and both final specs are
        // EXACTLY.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Parent height, used when the size is limited to the parent.
        int parentHeight = 0;
        if (getParent() != null) {
            // This is the parent's height from its previous layout, 0 before it has been laid out,
            // in which case the height-extending branch below cannot fire.
            parentHeight = ((View) getParent()).getHeight();
        }
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();

        width -= paddingX;
        height -= paddingY;

        if (height > 0) {
            // With ratio 0.75, width 500 and height 600, the ratio-limited width is 450, so width
            // shrinks to 450; with width 400 the else branch instead gives height (int)(400 / 0.75
            // + 0.5) = 533.
            if (width > (int)(height * aspectRatio + 0.5)) {
                width = (int)(height * aspectRatio + 0.5);
                // 如果比例大于等于1，取较大宽度，按比例计算高度
                if (limitToParent
                        && aspectRatio >= 1 && width < MeasureSpec.getSize(widthMeasureSpec) - paddingX) {
                    // E.g. ratio 1.5 with sizes 800x300: width first drops to 450, then widens
                    // back to 800, and height becomes (int)(800 / 1.5) = 533, taller than the
                    // offered 300.
                    width = MeasureSpec.getSize(widthMeasureSpec) - paddingX;
                    height = (int)(width / aspectRatio);
                    // 如果比例小于1，高度小于父布局高度时使用父布局高度，按比例计算宽度
                } else if (limitToParent
                        && aspectRatio < 1 && width <= MeasureSpec.getSize(widthMeasureSpec) && height < parentHeight) {
                    // E.g. ratio 0.75, width 450, height 600 and parent height 800: height becomes
                    // 800 and width (int)(800 * 0.75 + 0.5) = 600.
                    height = parentHeight;
                    width = (int)(height * aspectRatio + 0.5);
                }
            } else {
                height = (int)(width / aspectRatio + 0.5);
            }
        } else {
            // A height size no larger than the vertical padding leaves the height to come from the
            // width alone, truncated rather than rounded.
            height = (int)(width / aspectRatio);
        }
        height += paddingY;

        super.onMeasure(MeasureSpec.makeMeasureSpec(width + paddingX, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Receives only the new width and height from onSizeChanged.
     */
    public OnSizeChangedListener sizeChangedListener;
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged2(w, h);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public void setParentLimit(boolean v) {
        if (v != limitToParent) {
            limitToParent = v;
            requestLayout();
        }
    }
}
