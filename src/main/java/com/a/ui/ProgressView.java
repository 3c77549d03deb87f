/*
 * Turns horizontal drags into timeline progress and reports it to a weakly held ProgressListener,
 * drawing the formatted time near the finger while dragging. onTouchEvent feeds every event to a
 * GestureDetector. Its handler starts a drag on the first scroll, moves progress through seekBy on
 * later scrolls, and ends the drag on fling. An up or cancel event also ends an active drag and
 * resets the scaled offset. A tap inside bounds while thumbVisible sends a copy of bounds to the
 * EditListener; otherwise it reports onTap.
 */
package com.a.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pelledex.video.status.maker.R;

import java.lang.ref.WeakReference;

import unnamed.ValueFormatter;

/**
 * Progress view which supports drag & drop.
 * Use {@link ProgressListener} to listen for changes.
 *
 */

public class ProgressView extends View {

    public boolean showTime;

    /**
     * Paint
     */
    public Paint paint;

    /**
     * Max value and current position value
     */
    public float maxValue;
    public int progress = 0;
    /**
     * Accumulated drag offset kept within -10000..10000, in units of view width / 10000; it is
     * reset to 0 whenever a gesture ends with an up or cancel event.
     */
    public int progressScaled = 0;

    /**
     * Touch position
     */
    public int touchX = 0;
    /**
     * Last finger position, used only to place the time label; onLayout recentres both, and onDraw
     * may rewrite touchX while clamping it.
     */
    public int touchY = 0;

    /**
     * Scrollable flag
     */
    public boolean scrollable;
    /**
     * Drag flag
     */
    public boolean dragging = false;

    /**
     * Gesture detector
     */
    public GestureDetector gestureDetector;

    /**
     * Progress listener
     */
    public WeakReference<ProgressListener> listener;

    /**
     * Edit listener
     */
    public WeakReference<EditListener> editListener;

    /**
     * bounds of thumbnail
     */
    public Rect bounds = new Rect();
    /**
     * Draw the edit hint over the thumbnail bounds if set.
     */
    public boolean thumbVisible;
    /**
     * Drawn over bounds, with the hint text beneath it, when thumbVisible is set; bounds starts
     * empty, so nothing appears until a caller fills it.
     */
    public Drawable thumbDrawable;
    public int textWidth;
    /**
     * Edit hint text
     */
    public final String hintText = getResources().getString(R.string.click_dash_line_to_edit);
    public TextPaint textPaint;

    public ProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        showTime = true;
        scrollable = false;
        dragging = false;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_19));
        paint.setColor(getResources().getColor(R.color.main_color));
        gestureDetector = new GestureDetector(context, new GestureHandler());

        thumbDrawable = getResources().getDrawable(R.drawable.theme_title_preview_back);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_10));
        textWidth = Math.round(textPaint.measureText(hintText));
    }

    /**
     * show time view or not
     *
     * @param showTime Boolean to decide show time view
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Set timeline total time
     *
     * @param duration duration value
     */
    public void setDuration(int duration) {
        maxValue = duration;
        invalidate();
    }

    /**
     * Set the current progress
     *
     * @param progress progress value
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Set whether scrollable
     *
     * @param scrollable Boolean to decide scrollable
     */
    public void setScroll(boolean scrollable) {
        // onScroll checks this flag before any drag starts; the view is also shown when scrolling
        // is allowed and removed from layout with GONE otherwise.
        this.scrollable = scrollable;
        if (scrollable) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Register listener
     *
     * @param listener ProgressListener
     */
    public void setListener(ProgressListener listener) {
        // The view keeps only a weak reference to the listener, so it does not hold the listener
        // alive; every callback site checks get() and skips the call once the listener is
        // collected.
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Register edit listener
     *
     * @param editListener EditListener
     */
    public void setEditListener(EditListener editListener) {
        this.editListener = new WeakReference<>(editListener);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (thumbVisible && !bounds.isEmpty()) {
            thumbDrawable.setBounds(bounds);
            thumbDrawable.draw(canvas);

            // Placing the baseline at the bottom edge minus the descent keeps descenders inside
            // the view; x centres the pre-measured hint horizontally.
            float y = getHeight() - textPaint.descent();
            int x = (getWidth() - textWidth) / 2;
            canvas.drawText(hintText, x, y, textPaint);
        }

        if (showTime) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            if (dragging) {
                String showMsg = ValueFormatter.formatTime(progress, true, true);
                int textWidth = (int) paint.measureText(showMsg);
                int y;
                // The label sits 100 px above the finger, clamped to no less than y = 100. touchX
                // below 100 becomes 100 and beyond the width becomes width minus 100. The text is
                // then centred on touchX.
                y = touchY - 100;
                if (y < 100) {
                    y = 100;
                } else if (touchY > getHeight()) {
                    y = getHeight() - 100;
                }

                if (touchX < 100) {
                    touchX = 100;
                } else if (touchX > getWidth()) {
                    touchX = getWidth() - 100;
                }

                canvas.drawText(showMsg, touchX - textWidth / 2, y, paint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        touchX = getWidth() / 2;
        touchY = getHeight() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, and returning true claims the whole gesture, so
        // moves and the final up keep arriving here.
        gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                // When the detector reports a fling on this same up event, endDrag has already run
                // and cleared dragging, so onDragEnd is not sent twice.
                endDrag();
            }
            progressScaled = 0;
        }
        return true;
    }

    /**
     * Handle gesture event
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            //stop drag
            endDrag();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            if (!scrollable) return true;
            // The first scroll only starts the drag and sends onStart, leaving progress unchanged;
            // later scrolls move it. distanceX is the previous x minus the current x, so negating
            // it makes a rightward move positive.
            if (!dragging) {
                //set dragging
                if (listener != null && listener.get() != null) {
                    listener.get().onStart();
                }
                dragging = true;
            } else {
                //set cursor position
                touchX = (int) event2.getX();
                touchY = (int) event2.getY();
                //seek forward or rewind
                seekBy((int) -distanceX);
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            if (thumbVisible && bounds.contains(Math.round(ev.getX()), Math.round(ev.getY()))
                    && editListener != null && editListener.get() != null) {
                // Flattening and unflattening builds a separate Rect, so the listener receives a
                // copy and changing it does not move bounds.
                final Rect newRect = Rect.unflattenFromString(bounds.flattenToString());
                editListener.get().onEdit(ProgressView.this, newRect);
            } else if (listener != null && listener.get() != null) {
                listener.get().onTap();
            }
            return false;
        }
    }

    /**
     * Seek forward or rewind with specified distance.
     * Notify {@link ProgressListener#onProgressChanged(int)}
     * and {@link ProgressListener#onScrolled(int)} if needed.
     *
     * @param distance distance to be drag or scroll
     */
    private void seekBy(int distance) {
        //update progress according to width
        float newValue = progress + maxValue * (distance)
                / (getWidth() + 0f);
        // Progress moves by distance as a share of the view width, times maxValue. For example,
        // width 1000, maxValue 60000 and distance 50 take progress from 10000 to 13000. The result
        // is clamped to 0..maxValue and truncated before onProgressChanged.
        if (newValue != progress) {
            if (newValue < 0) {
                newValue = 0;
            } else if (newValue > maxValue) {
                newValue = maxValue;
            }
            progress = (int) newValue;

            if (listener != null && listener.get() != null) {
                listener.get().onProgressChanged(progress);
            }
        }

        //update progress for scale event
        int begin = progressScaled + 10000 * (distance) / getWidth();
        if (begin != 0) {
            if (begin > 10000) {
                begin = 10000;
            } else if (begin < -10000) {
                begin = -10000;
            }
            progressScaled = begin;
            if (listener != null && listener.get() != null) {
                listener.get().onScrolled(progressScaled);
            }
        }

        dragging = true;
        invalidate();
    }

    /**
     * stop drag event
     */
    private void endDrag() {
        if (listener != null && listener.get() != null) {
            listener.get().onDragEnd();
        }

        dragging = false;
        invalidate();
    }


    /**
     * Call order: onStart on the first scroll, then onProgressChanged and onScrolled on later
     * scrolls. onDragEnd comes on a fling, or on an up or cancel after a drag. onTap comes for
     * single taps outside the edit hint.
     */
    public interface ProgressListener {
        void onStart();

        void onProgressChanged(int progress);

        void onDragEnd();

        void onScrolled(int scrolled);

        void onTap();
    }

    public interface EditListener {

        /**
         * Ready to edit
         *
         * @param view  the view whose thumbnail was tapped
         * @param model copy of the thumbnail bounds
         */
        void onEdit(View view, Rect model);

    }
}
