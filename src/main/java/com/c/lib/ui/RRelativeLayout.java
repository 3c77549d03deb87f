/*
 * Shows its children turned by quarter turns, with a fade-out, relayout and fade-in each time the
 * orientation changes. setOrientation maps degrees to a quarter count and starts the fade-out,
 * whose end calls animateRotation to store that count in orientation. Measuring and layout swap
 * width and height for odd counter-rotations so children work in the turned frame, and
 * updateMatrices then builds a matrix from this view's coordinates into that frame plus its
 * inverse. Drawing and invalidation go through the inverse, touch events through the forward
 * matrix.
 */
package com.c.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import unnamed.Rotatable;

public class RRelativeLayout extends RelativeLayout implements Rotatable {
    /**
     * Maps the children's frame back to this view's coordinates; rebuilt by updateMatrices after
     * every measure.
     */
    public Matrix inverseMatrix = new Matrix();
    /**
     * Maps this view's coordinates into the children's turned frame.
     */
    public Matrix rotationMatrix = new Matrix();
    /**
     * Scratch rectangle reused by invalidateChildInParent.
     */
    public RectF boundsRect = new RectF();

    /**
     * Holds a quarter-turn count from 0 to 3 set by animateRotation, not degrees; read by the
     * measure, layout and matrix code.
     */
    public int orientation = 0;
    /**
     * Pending quarter count, moved into orientation when the fade-out ends.
     */
    public int rotationQuarter;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public RRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void setOrientation(int orientation) {
        // Stops and drops any fade still running from an earlier call before a new one starts.
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
            fadeInAnimation = null;
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
            fadeOutAnimation = null;
        }
        // Degrees turn into quarters counted the other way: 90 gives 270 and quarter 3, 270 gives
        // 90 and quarter 1, -90 gives 450 % 360 = 90 and quarter 1; values that are not multiples
        // of 90, such as 45, fall to quarter 0.
        int a = Math.abs(360 - orientation) % 360;
        switch (a) {
            default:
            case 0:
                rotationQuarter = 0;
                break;
            case 90:
                rotationQuarter = 1;
                break;
            case 180:
                rotationQuarter = 2;
                break;
            case 270:
                rotationQuarter = 3;
                break;
        }

        clearAnimation();

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // The turn is applied between the fade-out and the fade-in rather than while the
                // view is fully shown.
                RRelativeLayout.this.fadeOutAnimation = null;
                RRelativeLayout.this.animateRotation(RRelativeLayout.this.rotationQuarter);
            }
        });
        startAnimation(fadeOutAnimation);
    }

    public final void animateRotation(final int rotation) {
        // orientation, which measuring and drawing use, changes before the fade-in starts.
        orientation = rotation;
        requestLayout();
        invalidate();
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RRelativeLayout.this.fadeInAnimation = null;
            }
        });
        startAnimation(fadeInAnimation);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For an odd counter-rotation the specs are swapped so children are measured in the turned
        // frame; e.g. an offered 400x600 is measured as 600 wide by 400 tall.
        if (counterRotation(orientation) % 2 > 0) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        updateMatrices();
    }

    // Number of quarter turns that undo the given orientation.
    public int counterRotation(int orientation) {
        // Maps 1 to 3 and 3 to 1, and leaves 0 and 2 unchanged.
        return (4 - normalizeRotation(orientation)) % 4;
    }

    public int normalizeRotation(int orientation) {
        // Lifts a single negative quarter into range, so -1 becomes 3.
        return orientation < 0 ? orientation + 4 : orientation;
    }

    public void updateMatrices() {
        int a = counterRotation(orientation);
        if (a % 2 > 0) {
            // Swaps the measured size back so the parent gets the shape it offered: measured
            // 600x400 becomes 400x600.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
        rotationMatrix.reset();
        switch (a) {
            default:
                rotationMatrix.setRotate(0);
                rotationMatrix.postTranslate(0, 0);
                break;
            case 1:
                rotationMatrix.setRotate(90);
                rotationMatrix.postTranslate(getMeasuredHeight(), 0);
                break;
            case 2:
                rotationMatrix.setRotate(180);
                rotationMatrix.postTranslate(getMeasuredWidth(), getMeasuredHeight());
                break;
            case 3:
                // E.g. on a 400x600 view, turning 270 degrees maps (x, y) to (y, -x), and moving
                // down by the width 400 lands the whole view on the children's 600x400 frame.
                rotationMatrix.setRotate(270);
                rotationMatrix.postTranslate(0, getMeasuredWidth());
                break;
        }
        inverseMatrix = new Matrix(rotationMatrix);
        // Rotation plus translation is always invertible, so inverseMatrix ends up as the exact
        // inverse.
        rotationMatrix.invert(inverseMatrix);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (counterRotation(orientation) % 2 > 0) {
            // Swapping left with top and right with bottom hands RelativeLayout the turned size,
            // so bounds (0, 0, 400, 600) lay children out in 600x400.
            super.onLayout(changed, t, l, b, r);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    /**
     * Goes through View.setSelected, which also passes the state on to the children via
     * dispatchSetSelected.
     */
    public void setSelectedEx(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection only changes through setSelectedEx.
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (Build.VERSION.SDK_INT < 16) {
            // Below API level 16 the pressed state is pushed to the children again after each
            // refresh.
            dispatchSetPressed(isPressed());
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The layout editor preview draws the children unturned.
        if (isInEditMode()) {
            super.dispatchDraw(canvas);
        } else {
            canvas.save();
            // Drawing through the inverse matrix shows the turned frame upright in this view; save
            // and restore keep the transform away from later drawing.
            canvas.concat(inverseMatrix);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A copy is moved so the caller's event keeps its coordinates; the copy is recycled once
        // dispatch returns.
        MotionEvent e = MotionEvent.obtain(event);
        float[] a = new float[]{e.getX(), e.getY()};
        // E.g. orientation 1 (counter-rotation 3) on a 400x600 view: a touch at (100, 50) becomes
        // (50, -100) + (0, 400) = (50, 300) in the children's frame.
        rotationMatrix.mapPoints(a);
        e.setLocation(a[0], a[1]);
        boolean v = super.dispatchTouchEvent(e);
        e.recycle();
        return v;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return super.dispatchTrackballEvent(event);
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // The dirty area is moved into this view's coordinates, mapped through the inverse matrix
        // to where the turned child really draws, grown to whole pixels and invalidated here
        // before the usual propagation.
        dirty.offset(location[0], location[1]);
        boundsRect.set(dirty);
        inverseMatrix.mapRect(boundsRect);
        boundsRect.roundOut(dirty);
        invalidate(dirty);
        return super.invalidateChildInParent(location, dirty);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
