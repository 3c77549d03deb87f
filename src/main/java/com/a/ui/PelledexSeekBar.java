/*
 * Draws filled marker dots over a standard SeekBar at positions the caller supplies. setHighLights
 * stores the array and redraws. onDraw then maps each value from 0..getMax() onto the padded track
 * width and paints a circle at the vertical centre, using the colour and radius read from
 * resources in the constructor.
 */
package com.a.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pelledex.video.status.maker.R;

public class PelledexSeekBar extends SeekBar {

    public Paint highlightPaint = new Paint();
    public int[] highLights;
    public int highlightWidth = 8;

    public PelledexSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        Resources r = getResources();
        highlightPaint.setColor(r.getColor(R.color.trim_point_color));
        highlightWidth = r.getDimensionPixelSize(R.dimen.highlight_width_preview);
    }

    public void setHighLights(int[] highLights) {
        this.highLights = highLights;
        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null array means no markers, so only the base SeekBar is drawn.
        if (highLights == null) {
            return;
        }
        final int len = highLights.length;
        final int center = getHeight() / 2;
        final int left = getPaddingLeft();
        final int right = getPaddingRight();
        final int width = getWidth();
        for (int i = 0; i < len; i++) {
            // The position is linear within the padded track: with left padding 10, width 210,
            // right padding 0 and max 100, a value of 50 lands at x = 10 + 200 * 0.5 = 110.
            float x = (int) (left + (width - left - right)
                    * ((highLights[i] + 0.0) / getMax()));
            canvas.drawCircle(x, center, highlightWidth, highlightPaint);
            canvas.drawCircle(x, center, highlightWidth,
                    highlightPaint);
        }
    }
}
