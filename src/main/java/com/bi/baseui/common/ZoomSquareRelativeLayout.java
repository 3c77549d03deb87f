/*
 * A ZoomRelativeLayout that always measures its height as exactly the size given for its width, so
 * its height tracks its width.
 */
package com.bi.baseui.common;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ZoomRelativeLayout;

public class ZoomSquareRelativeLayout extends ZoomRelativeLayout {


    public ZoomSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // 高度与宽度一致，保持正方形
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes on unchanged and only its size is reused: a width of AT_MOST 500
        // gives a height of EXACTLY 500.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
