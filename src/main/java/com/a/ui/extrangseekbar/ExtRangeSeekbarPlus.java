package com.a.ui.extrangseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The trim screen's free range bar; the fixed-length trim uses VideoTrimFixedView and keeps this
 * one hidden.
 */
public class ExtRangeSeekbarPlus extends View {
    public ExtRangeSeekbarPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
