/*
 * Fresco image view that draws its image as usual, then overlays a circular border drawn by
 * CircleDrawHelper. The border comes from the border width, colour, checked state and a 0–100
 * progress. The constructor reads checked and the border colour from the circleView attributes.
 * setProgress caps the value at 100 and turns checked on once progress is positive. setChecked,
 * setBorderColor and setBgColor redraw. A filled circle with backgroundPaint is drawn on top only
 * when the public drawBackground flag is set.
 */
package com.a.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelledex.video.status.maker.R;

import unnamed.CircleDrawHelper;

/**
 * 圆形进度View
 */
public class VCircleSimpleDraweeView extends SimpleDraweeView implements Checkable {
    public int borderWidth;        //画圆圈的粗细
    public int borderColor;        //画圆圈的颜色

    public int progress;              //进度0-100，使用0-100可以更详细的画圆圈

    public boolean checked;        //是否勾选

    public boolean drawBackground;
    public Paint backgroundPaint;

    public VCircleSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 4;
        borderColor = 0;
        progress = 100;

        checked = false;
        drawBackground = false;
        backgroundPaint = new Paint();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.circleView);
        checked = ta.getBoolean(3, false);

        getResources();
        // background color is read but not used
        ta.getInt(0, ContextCompat.getColor(context, R.color.transparent));
        // Index 1 of circleView holds the border colour; colorAccent is used when it is absent.
        borderColor = ta.getInt(1, ContextCompat.getColor(context, R.color.colorAccent));
        ta.recycle();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public void setProgress(int m_progress) {
        // Only the top is capped, so 150 becomes 100 while a negative value passes through
        // unchanged and does not set checked. This method never clears checked, even when progress
        // drops back to 0.
        this.progress = Math.min(100, m_progress);

        if (progress > 0 && !checked) {
            checked = true;
        }
        invalidate();
    }

    @Override
    public void toggle() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CircleDrawHelper.drawCircleBorder(canvas, getWidth(), getHeight(),
                borderWidth, borderColor, isChecked(), progress);
        if (drawBackground && backgroundPaint != null) {
            // The background circle is drawn after the border, centred, with a radius of half the
            // width.
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, getWidth() / 2.0F, backgroundPaint);
        }
    }

    public void setBgColor(int bgColor) {
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // No redraw is requested here; the new width shows at the next draw.
        this.borderWidth = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

}
