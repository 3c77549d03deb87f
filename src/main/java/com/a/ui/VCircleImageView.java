/*
 * Image view that draws its drawable as a circle through CircleDrawHelper, with a border that
 * depends on the checked state and progress. The constructor reads checked, background colour and
 * border colour from the circleView styled attributes. setChecked redraws, and toggle does
 * nothing. Each onDraw converts the drawable to a bitmap, draws it, then recycles that bitmap.
 */
package com.a.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelledex.video.status.maker.R;

import unnamed.CircleDrawHelper;

public class VCircleImageView extends AppCompatImageView implements Checkable {

    public int borderWidth;        //画圆圈的粗细
    public int borderColor;        //画圆圈的颜色
    public int backgroundColor;    //背景色

    public boolean checked;        //是否勾选
    public int progress;              //进度0-100，使用0-100可以更详细的画圆圈

    public VCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 4;
        borderColor = 0;
        backgroundColor = 0;
        progress = 100;
        checked = false;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.circleView);
        // Attributes are read by index 3, 0 and 1 of the circleView array. The defaults are false,
        // transparent and main_orange, used when an attribute is absent.
        checked = ta.getBoolean(3, false);

        Resources r = getResources();
        backgroundColor = ta.getInt(0,
                r.getColor(R.color.transparent));
        borderColor = ta.getInt(1,
                r.getColor(R.color.main_orange));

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

    @Override
    public void toggle() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Without a drawable, the view falls back to plain ImageView drawing.
        if (drawable == null) {
            super.onDraw(canvas);
        } else {
            try {
                Bitmap bmp = CircleDrawHelper.drawableToBitmap(drawable);
                if (bmp != null) {
                    int w = getWidth();
                    int h = getHeight();
                    // The radius is half the width, so on a non-square view the circle is sized by
                    // the width.
                    int r = w / 2;  //半径
                    CircleDrawHelper.drawCircleBitmap(canvas, w, h, bmp, r, borderWidth, borderColor, backgroundColor, checked, progress);
                    // The bitmap is recycled right after drawing, so every draw converts the
                    // drawable again.
                    bmp.recycle();
                }
            } catch (Exception e) {
                // drawing errors are ignored
            }
        }
    }
}
