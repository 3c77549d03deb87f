/*
 * Image view that, while `heightRatio` is positive, takes the width it is offered and sets its
 * height to that width times the ratio; otherwise it measures like a normal image view.
 */
package com.pelledex.video.status.maker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ARImageView extends AppCompatImageView {
    public double heightRatio;

    public double getHeightRatio() {
        return this.heightRatio;
    }

    public ARImageView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (this.heightRatio > 0.0) {
            final int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates, so a width of 400 with a ratio of 0.333 gives a height of 133
            // (from 133.2).
            this.setMeasuredDimension(size, (int)(size * this.heightRatio));
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(final double heightRatio) {
        // An unchanged value skips a needless relayout. Writing the public field directly bypasses
        // `requestLayout`, so the new ratio only shows at the next measure.
        if (heightRatio != this.heightRatio) {
            this.heightRatio = heightRatio;
            this.requestLayout();
        }
    }
}
