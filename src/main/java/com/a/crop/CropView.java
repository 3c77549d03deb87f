package com.a.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame over the trim screen's preview for cropping a video; the fixed-length trim keeps it
 * hidden.
 */
public class CropView extends View {
    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
