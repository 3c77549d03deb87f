/*
 * Custom view that draws a horizontal track with coloured range and progress bars plus bitmap
 * thumbs carrying text labels, and lets the user drag those thumbs. Values live on a 0..maxRange
 * scale that valueToX and xToValue map onto the track between thumbPadding insets. initRange must
 * run first, because it loads the bitmaps, paints, colours and thumbPadding that onLayout, the hit
 * tests and drawing read. onTouchEvent finds the pressed thumb, moveThumb changes minValue or
 * maxValue while keeping minGap between them, and every onDraw rebuilds the label bitmaps from the
 * current values. With rangeMode off only the left thumb moves, and it follows progressValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.a.ui.VViewPager;
import com.pelledex.video.status.maker.R;

public class RangeSeekBar extends View {

    public Bitmap leftThumb;
    public Bitmap rightThumb;
    public String minLabel;
    public String maxLabel;
    /**
     * Room for a label. onDraw sets it to the distance between the range ends plus hintWidth, and
     * createLabelBitmap widens its bitmap when the text does not fit.
     */
    public float labelWidth;
    public float thumbHalfWidth;
    public float labelPadding;
    public float thumbPadding;
    public int minValue;
    public int maxValue;
    /**
     * Smallest allowed distance between minValue and maxValue, in value units, enforced by
     * moveThumb.
     */
    public int minGap;
    /**
     * Top of the value scale; valueToX and xToValue divide by it.
     */
    public int maxRange;
    public int touchSlop;
    public boolean rangeMode = false;
    public OnRangeChangeListener rangeListener;
    public boolean centered;
    public int progressValue;
    public int halfStateWidth;
    /**
     * Set by createLabelBitmap when the label was pushed left to stay inside the right edge.
     * onDraw reads the value left by the previous call to offset the left thumb.
     */
    public boolean labelShifted;
    public int hintWidth;
    public Bitmap hintImage;
    public Bitmap thumbImage;
    public int colorTrack;
    public int colorBetween;
    public int colorProgress;
    public int activePointerId;
    public boolean dragging;
    public float lastTouchX;
    /**
     * True while no gesture is in progress; onDraw then places the thumbs at their values instead
     * of following the drag.
     */
    public boolean touchIdle;
    /**
     * Records which thumb moveThumb last changed; during a left-thumb drag onDraw draws that thumb
     * at the progress end of activeRect.
     */
    public boolean minThumbActive;
    public Paint labelPaint;
    public Paint progressLabelPaint;
    public float thumbWidth;
    public final Paint paint;
    /**
     * Scratch rectangle reused for each coloured layer in onDraw; its final right edge is the
     * progress position.
     */
    public final RectF activeRect;
    /**
     * Track area set in onLayout; isThumbHit measures vertical distance from its centre.
     */
    public RectF trackRect;
    public Thumb pressedThumb;
    public int colorMain;

    public RangeSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maxRange = 10000;
        maxValue = 10000;
        pressedThumb = null;
        minGap = 1000;
        colorTrack = 0;
        colorBetween = 0;
        colorProgress = 0;
        colorMain = 0;
        labelWidth = 0.0f;
        labelPadding = 10.0f;
        activePointerId = 255;
        touchIdle = true;
        minThumbActive = true;
        activeRect = new RectF();
        halfStateWidth = getResources().getDimensionPixelSize(R.dimen.state_width) / 2;
        trackRect = new RectF();
        labelPaint = new Paint();
        progressLabelPaint = new Paint();
        // Attribute index 0 of the styleable sets centered, which changes both the label bitmaps
        // and the track's vertical position.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RangeSeekBar);
        centered = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public final void startDragging() {
        dragging = true;
    }

    public void syncProgress() {
        progressValue = minValue;
        invalidate();
    }

    public final void recreateLeftThumb() {
        leftThumb = createLabelBitmap(minLabel, true);
        System.gc();
    }

    public final void stopDragging() {
        dragging = false;
    }

    /**
     * Maps x inside the padded track to a value, clamping the fraction to 0..1. Example: width
     * 1000, thumbPadding 20 and x 510 give 490/960 of 10000, i.e. 5104. A view no wider than both
     * paddings yields 0.
     */
    public final int xToValue(float f) {
        int i;
        if (((float) getWidth()) <= thumbPadding * 2.0f) {
            i = 0;
        } else {
            i = (int) (((double) ((float) maxRange)) * ((double) Math.min(1.0f, Math.max(0.0f, (f - (thumbPadding + 0.0f)) / (((float) getWidth()) - (thumbPadding * 2.0f)))))) + 0;
        }
        return i;
    }

    /**
     * f is the label room left after the text and labelPadding. A negative f means the text is too
     * wide, so the bitmap grows by -f and the thumb and text shift by half of it. Example:
     * labelWidth 80, text 100 and padding 10 give f -30, a bitmap 30 px wider than the thumb.
     * Returns null until thumbImage is loaded.
     */
    public final Bitmap createLabelBitmap(String str, boolean left) {
        float f = (thumbImage != null) ? (labelWidth - labelPaint.measureText(str)) - labelPadding : 0.0f;
        // Non-centred bitmaps are 45 px taller than the thumb, so the text at baseline 30 sits
        // above the thumb drawn 25 px down. Centred ones match the thumb size and carry no text.
        Bitmap bitmap = (thumbImage != null) ? (centered) ? Bitmap.createBitmap(thumbImage.getWidth(), thumbImage.getHeight(), Bitmap.Config.ARGB_8888) : (f < 0.0f) ? Bitmap.createBitmap(thumbImage.getWidth() - ((int) f), thumbImage.getHeight() + 45, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(thumbImage.getWidth(), thumbImage.getHeight() + 45, Bitmap.Config.ARGB_8888) : null;
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            float f0 = (float) (hintWidth / 2);
            // The left label moves half the hint width to the left, the right label half of it to
            // the right.
            float f2 = left ? -f0 : f0;
            if (centered) {
                canvas.drawBitmap(thumbImage, (float) f2, 0.0f, paint);
            } else if (f < 0.0f) {
                // centerOffset is how far half the bitmap would pass the left edge from the min
                // thumb, and labelShift how far it would pass the right edge from the max thumb.
                // The larger one decides whether the text moves right or left to stay in view.
                float centerOffset = (float) (bitmap.getWidth() / 2) - valueToX(minValue);
                float labelShift = (float) (bitmap.getWidth() / 2) - ((float) getWidth() - valueToX(maxValue));
                float translation = 0;
                labelShifted = false;
                if (centerOffset > labelShift) {
                    translation = centerOffset < 0.0f ? 0.0f : centerOffset;
                } else if (!(labelShift < 0.0f)) {
                    labelShifted = true;
                    translation = -labelShift;
                }
                if (left) {
                    // When the label was pushed left, f5 is the truncated overflow -f (0 below one
                    // pixel), which moves the left thumb and text back by that amount.
                    float f5 = labelShifted ? (int) (-f) > 0 ? (int) -f : (int) f : 0;
                    canvas.drawBitmap(thumbImage, f2 + (-f / 2.0f) + f5, 25.0f, paint);
                    canvas.drawText(str, f2 + (float) (bitmap.getWidth() / 2) - (-f / 2.0f) + translation + f5, 30.0f, labelPaint);
                } else {
                    canvas.drawBitmap(thumbImage, f2, 25.0f, paint);
                    canvas.drawText(str, f2 + (float) (thumbImage.getWidth() / 2) + (-f / 2.0f) + translation, 30.0f, labelPaint);
                }
            } else {
                canvas.drawText(str, f2 + (float) (bitmap.getWidth() / 2), 30.0f, labelPaint);
                canvas.drawBitmap(thumbImage, (float) f2, 25.0f, paint);
            }
            canvas.save();
            canvas.restore();
        }
        return bitmap;
    }

    public final Thumb getPressedThumb(float x, float y) {
        // Outside rangeMode only the left thumb is tested, so a touch near maxValue returns null.
        boolean leftPressed = isThumbHit(y, x, minValue);
        Thumb thumb = null;
        if (rangeMode) {
            boolean rightPressed = isThumbHit(y, x, maxValue);
            if (leftPressed && rightPressed) {
                // Both thumbs overlap: choose by the half of the bar that was touched
                thumb = x / ((float) getWidth()) > 0.5f ? Thumb.LEFT : Thumb.RIGHT;
            } else if (leftPressed) {
                thumb = Thumb.LEFT;
            } else if (rightPressed) {
                thumb = Thumb.RIGHT;
            }
        } else if (leftPressed) {
            thumb = Thumb.LEFT;
        }
        return thumb;
    }

    public void updateLabelColor() {
        labelPaint.setColor(colorMain);
        invalidate();
    }

    public void setRangeMax(int i) {
        maxRange = i;
        maxValue = i;
        // minGap is one percent of the range, held within 1000..4000: 200000 gives 2000, 50000
        // gives 1000 and 1000000 gives 4000.
        minGap = Math.min(Math.max(1000, i / 100), 4000);
        invalidate();
    }

    /**
     * Unlike resetRange, this leaves progressValue unchanged.
     */
    public void setRange(int i, int i0) {
        minValue = i;
        maxValue = i0;
        invalidate();
    }

    public void initRange(int i, int i0, Context context) {
        colorTrack = getResources().getColor(R.color.progress_n);
        colorBetween = getResources().getColor(R.color.progress_between);
        colorProgress = getResources().getColor(R.color.progress_progress);
        colorMain = getResources().getColor(R.color.main_color);

        labelPaint.setColor(colorMain);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.text_size_rangseekbar));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        progressLabelPaint.setAntiAlias(true);
        progressLabelPaint.setTextAlign(Paint.Align.CENTER);
        progressLabelPaint.setColor(Color.WHITE);
        progressLabelPaint.setTextSize(getResources().getDimension(R.dimen.text_size_rangseekbar_bigger));

        // resetRange zeroes progressValue. The thumb bitmap then fixes thumbWidth, thumbHalfWidth
        // and thumbPadding, which put value 0 and maxRange half a thumb in from each edge.
        resetRange(i, i0);
        thumbImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_music_thumb);
        hintImage = BitmapFactory.decodeResource(getResources(), R.drawable.rangseekbar_hint);
        leftThumb = rightThumb = thumbImage;
        thumbHalfWidth = 0.5f * (thumbWidth = (float) leftThumb.getWidth());
        leftThumb.getHeight();
        leftThumb.getHeight();
        thumbPadding = thumbWidth / 2.0f;

        setFocusable(true);
        setFocusableInTouchMode(true);

        hintWidth = hintImage.getWidth();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public final void drawThumb(Bitmap bitmap, float x, Canvas canvas) {
        if (bitmap != null) {
            // Centres the bitmap horizontally on x and vertically on activeRect, which onDraw has
            // set to the track's vertical span.
            canvas.drawBitmap(bitmap, x - thumbHalfWidth, (activeRect.bottom + activeRect.top - (float) bitmap.getHeight()) / 2.0f, paint);
            System.gc();
        }
    }

    public final void handlePointerUp(MotionEvent motionEvent) {
        // Android packs the index of the pointer that went up into bits 8 to 15 of the action.
        int i = (motionEvent.getAction() & 65280) >> 8;
        if (motionEvent.getPointerId(i) == activePointerId) {
            int i0 = 0;
            // When the active pointer lifts, tracking moves to the other of the first two
            // pointers: index 1 if index 0 lifted, otherwise index 0.
            if (i == 0) {
                i0 = 1;
            }
            lastTouchX = motionEvent.getX(i0);
            activePointerId = motionEvent.getPointerId(i0);
        }
    }

    public void setOnRangeChangeListener(OnRangeChangeListener onRangeChangeListener) {
        rangeListener = onRangeChangeListener;
    }

    public final boolean isThumbHit(float y, float x, int i) {
        boolean retVal = false;
        // A hit needs x within half a thumb width of the value's position and y within 35 px of
        // the track centre.
        if (Math.abs(x - valueToX(i)) <= thumbHalfWidth && Math.abs(y - (trackRect.top + trackRect.height() / 2.0f)) < 35.0f) {
            retVal = true;
        }
        return retVal;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        Bitmap rightBitmap;
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Layers: the whole track in colorTrack, then the range from minValue (or 0 without
        // rangeMode) to maxValue in colorBetween, then from the same start to progressValue in
        // colorProgress.
        activeRect.set(trackRect);
        paint.setColor(colorTrack);
        canvas.drawRect(activeRect, paint);
        if (rangeMode) {
            activeRect.left = valueToX(minValue);
        } else {
            activeRect.left = valueToX(0);
        }
        activeRect.right = valueToX(maxValue);
        paint.setColor(colorBetween);
        labelWidth = activeRect.right - activeRect.left + (float) hintWidth;

        canvas.drawRect(activeRect, paint);
        if (rangeMode) {
            activeRect.left = valueToX(minValue);
        } else {
            activeRect.left = valueToX(0);
        }
        activeRect.right = valueToX(progressValue);
        paint.setColor(colorProgress);
        canvas.drawRect(activeRect, paint);
        if (rangeMode) {
            minLabel = ValueFormatter.format(getMinValue());
        } else {
            minLabel = ValueFormatter.format(progressValue);
        }
        maxLabel = ValueFormatter.format(maxValue);
        // f0 is the same overflow createLabelBitmap computes, clamped to 0 or less. Half of it
        // shifts the left thumb so a widened bitmap stays centred, and with labelShifted i0 adds
        // the whole overflow: f0 -30 moves the thumb by -15 and -30.
        float f0 = (labelWidth - labelPaint.measureText(minLabel)) - labelPadding;
        if (f0 >= 0.0f) {
            f0 = 0.0f;
        }
        int i0 = 0;
        if (labelShifted) {
            i0 = (int) (f0 < 0.0f ? f0 : -f0);
        }
        // When idle the thumbs are drawn at their values. During a left-thumb drag that thumb is
        // drawn at activeRect.right, the progress end; during a right-thumb drag both thumbs are
        // drawn at their values.
        if (touchIdle) {
            recreateLeftThumb();
            if (rangeMode) {
                drawThumb(leftThumb, valueToX(minValue) + (f0 / 2.0f) + (float) i0, canvas);
                recreateRightThumb();
                drawThumb(rightThumb, valueToX(maxValue), canvas);
            } else {
                drawThumb(leftThumb, valueToX(progressValue), canvas);
            }
        } else if (minThumbActive) {
            recreateLeftThumb();
            Bitmap old = leftThumb;
            canvas.drawBitmap(old, activeRect.right - thumbHalfWidth + f0 / 2.0f + (float) i0, (activeRect.bottom + activeRect.top - (float) old.getHeight()) / 2.0f, paint);
            if (rangeMode) {
                recreateRightThumb();
                drawThumb(rightThumb, valueToX(maxValue), canvas);
            }
        } else if (rangeMode) {
            recreateLeftThumb();
            drawThumb(leftThumb, valueToX(minValue) + (f0 / 2.0f) + (float) i0, canvas);
            recreateRightThumb();
            rightBitmap = rightThumb;
            canvas.drawBitmap(rightBitmap, (valueToX(maxValue) - thumbHalfWidth), (activeRect.bottom + activeRect.top - (float) leftThumb.getHeight()) / 2.0f, paint);
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i0, int i1, int i2) {
        super.onLayout(z, i, i0, i1, i2);
        int i3 = 0;

        // The 4 px track sits at mid-height when centered, otherwise halfStateWidth plus 2 px
        // above the bottom, and is inset by thumbPadding at both ends.
        if (centered) {
            i3 = getHeight() / 2;
        } else {
            i3 = getHeight() - halfStateWidth - 2;
        }
        trackRect.set(thumbPadding, (float) i3, ((float) getWidth()) - thumbPadding, (float) (i3 + 4));
    }

    @Override
    public synchronized void onMeasure(int i, int i0) {
        // Mode 0 is UNSPECIFIED, which gives a 200 px width. The height always comes from the
        // rangeseekbar_height dimension.
        int i1 = View.MeasureSpec.getMode(i) == 0 ? 200 : View.MeasureSpec.getSize(i);
        int i2 = (leftThumb == null) ? 0 : leftThumb.getHeight();
        if (View.MeasureSpec.getMode(i0) != 0) {
            i2 = Math.min(i2, View.MeasureSpec.getSize(i0));
        }
        setMeasuredDimension(i1, (int) getResources().getDimension(R.dimen.rangeseekbar_height));
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the Bundle written by onSaveInstanceState; only minValue and maxValue are
        // restored, not progressValue.
        Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        minValue = bundle.getInt("MIN");
        maxValue = bundle.getInt("MAX");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putInt("MIN", minValue);
        bundle.putInt("MAX", maxValue);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action codes: 0 down, 1 up, 2 move, 3 cancel, 5 another pointer down, 6 a pointer up.
        switch (motionEvent.getActionMasked()) {
        case 1:
            getParent().requestDisallowInterceptTouchEvent(false);
            touchIdle = true;
            VViewPager.setTouchBlocked(false);
            TouchLock.setLocked(false);
            // A gesture that began off both thumbs is left to the base View.
            if (pressedThumb == null) {
                return super.onTouchEvent(motionEvent);
            }
            // A tap that never passed touchSlop still moves the pressed thumb to the release
            // point. Afterwards progress snaps to minValue and the listener gets
            // onStopTrackingTouch.
            if (dragging) {
                moveThumb(motionEvent);
                stopDragging();
                setPressed(false);
            } else {
                startDragging();
                moveThumb(motionEvent);
                stopDragging();
            }
            progressValue = minValue;
            pressedThumb = null;
            if (rangeListener != null) {
                rangeListener.onStopTrackingTouch(progressValue);
            }
            invalidate();
            break;
        case 2:
            touchIdle = false;
            if (pressedThumb == null) {
                invalidate();
                return super.onTouchEvent(motionEvent);
            }
            if (dragging) {
                moveThumb(motionEvent);
            } else if (Math.abs(motionEvent.getX(motionEvent.findPointerIndex(activePointerId)) - lastTouchX) > (float) touchSlop) {
                setPressed(true);
                invalidate();
                startDragging();
                moveThumb(motionEvent);
                disallowParentIntercept();
            }
            // Progress follows the left thumb, and onRangeChanged fires on every move while a
            // thumb is pressed, even when the values did not change.
            progressValue = minValue;
            minLabel = ValueFormatter.format(getMinValue());
            if (rangeListener != null) {
                rangeListener.onRangeChanged(this, getMinValue(), getMaxValue());
            }
            invalidate();
            break;
        case 3:
            VViewPager.setTouchBlocked(false);
            TouchLock.setLocked(false);
            getParent().requestDisallowInterceptTouchEvent(false);
            touchIdle = true;
            if (dragging) {
                stopDragging();
                setPressed(false);
            }
            invalidate();
            // After a cancel the view stops taking focus 300 ms later.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    RangeSeekBar.this.setFocusable(false);
                }
            }, 300);
            break;
        case 0:
            // The last pointer becomes the active one, and its position is used to pick a thumb
            // and as the touchSlop start point.
            activePointerId = motionEvent.getPointerId(motionEvent.getPointerCount() - 1);
            int i = motionEvent.findPointerIndex(activePointerId);
            lastTouchX = motionEvent.getX(i);
            pressedThumb = getPressedThumb(lastTouchX, motionEvent.getY(i));
            if (pressedThumb == null) {
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                VViewPager.setTouchBlocked(false);
                TouchLock.setLocked(false);
                return super.onTouchEvent(motionEvent);
            }
            // A thumb hit blocks VViewPager, TouchLock and the parent from taking the gesture. Up
            // and cancel release all three; a pointer up releases the first two.
            VViewPager.setTouchBlocked(true);
            TouchLock.setLocked(true);
            getParent().requestDisallowInterceptTouchEvent(true);
            touchIdle = false;
            setPressed(true);
            invalidate();
            startDragging();
            moveThumb(motionEvent);
            disallowParentIntercept();
            if (rangeListener != null) {
                rangeListener.onStartTrackingTouch(progressValue);
            }
            invalidate();
            break;
        case 5:
            touchIdle = false;
            // The newest pointer takes over tracking from its own position.
            int i0 = motionEvent.getPointerCount() - 1;
            lastTouchX = motionEvent.getX(i0);
            activePointerId = motionEvent.getPointerId(i0);
            invalidate();
            break;
        default:
            touchIdle = true;
            break;
        case 6:
            VViewPager.setTouchBlocked(false);
            TouchLock.setLocked(false);
            touchIdle = true;
            handlePointerUp(motionEvent);
            invalidate();
            break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void recreateRightThumb() {
        rightThumb = createLabelBitmap(maxLabel, false);
        System.gc();
    }

    public void enableRangeMode() {
        rangeMode = true;
    }

    public void markTouchIdle() {
        touchIdle = true;
    }

    public final void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public final int valueToX(int i) {
        // Inverse of xToValue: with width 1000 and thumbPadding 20, value 5000 of maxRange 10000
        // maps to 20 + 0.5 × 960 = 500, truncated to int.
        return (int) (thumbPadding + ((i + 0.0f) / ((float) maxRange)) * (((float) getWidth()) - 2.0f * thumbPadding));
    }

    public int getMinValue() {
        return minValue;
    }

    public void setProgressValue(int i) {
        progressValue = i;
        invalidate();
    }

    /**
     * Sets both ends and puts progress back to 0.
     */
    public final void resetRange(int i, int i0) {
        minValue = i;
        maxValue = i0;
        progressValue = 0;
        invalidate();
    }

    /**
     * The left thumb stays at least minGap below maxValue: with max 10000 and gap 1000, a touch
     * mapping to 9500 sets minValue to 9000. The right thumb, moved only in rangeMode, stays
     * minGap above minValue: min 2000 and a touch at 2500 give 3000.
     */
    public final void moveThumb(MotionEvent motionEvent) {
        try {
            // If reading the pointer throws, for example for a pointer index that was not found,
            // the catch leaves both values unchanged.
            float x = motionEvent.getX(motionEvent.findPointerIndex(activePointerId));
            if (Thumb.LEFT.equals(pressedThumb)) {
                int i = xToValue(x);
                int checkedValue = (maxValue - i < minGap) ? maxValue - minGap : i;
                minThumbActive = true;
                minValue = checkedValue;
            } else if (Thumb.RIGHT.equals(pressedThumb) && rangeMode) {
                int i1 = xToValue(x);
                int checkedValue = (i1 - minValue < minGap) ? minValue + minGap : i1;
                minThumbActive = false;
                maxValue = checkedValue;
            }
        } catch (Exception exception) {
        }
    }

    public enum Thumb {
        LEFT,
        RIGHT;

    }

    /**
     * onStartTrackingTouch and onStopTrackingTouch receive progressValue; onRangeChanged receives
     * the current minValue and maxValue during moves.
     */
    public static interface OnRangeChangeListener {

        void onRangeChanged(RangeSeekBar rangeSeekBar, int i, int i0);

        void onStartTrackingTouch(int progress);

        void onStopTrackingTouch(int progress);
    }
}
