/*
 * Reports itself as focused whenever its ellipsize mode is marquee, so TextView's marquee
 * scrolling, which runs only for a focused or selected view, starts without real input focus.
 */
package com.c.lib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextView extends AppCompatTextView {
    public VTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            return true;
        }
        return super.isFocused();
    }
}
