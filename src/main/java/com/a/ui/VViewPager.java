/*
 * ViewPager whose swiping can be switched off. While the static touchBlocked flag is set, it
 * neither intercepts nor handles touches. Because the flag is static, setting it affects every
 * instance at once, and each constructor resets it to false.
 */
package com.a.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以屏蔽自身滑动功能的ViewPager
 */
public class VViewPager extends ViewPager {

    public static boolean touchBlocked;

    public VViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTouchBlocked(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !touchBlocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchBlocked && super.onTouchEvent(event);
    }

    public static void setTouchBlocked(boolean touchBlocked) {
        VViewPager.touchBlocked = touchBlocked;
    }

}
