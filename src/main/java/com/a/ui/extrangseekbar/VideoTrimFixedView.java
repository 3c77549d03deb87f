/*
 * Shows a horizontally scrolling strip of video thumbnails in which the middle third of the view
 * is the selected range and the outer thirds are masked. setDataSource or setDataSourceAt must run
 * after layout to size the strip from the view width, the video length and the range length.
 * loadFrames then asks a pool of four threads for one snapshot per slot, and the results come back
 * through the handler into a SparseArray that onDraw lays out from left to right. Dragging outside
 * the window scrolls the strip, with a fling on release, and reports range and seek changes;
 * dragging inside it moves a cursor and reports seek positions.
 */
package com.a.ui.extrangseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.pelledex.video.status.maker.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.TimeUtils;
import unnamed.VirtualVideoComposer;

public class VideoTrimFixedView extends View {

    /**
     * Length of the selected range in milliseconds; it maps to exactly edgeWidth pixels of the
     * strip.
     */
    public long rangeDuration = 1000;
    public long videoDuration;
    public int frameWidth = 90;
    public int frameHeight = 160;
    /**
     * Strip length in pixels for the whole video, set by setDataSourceAt; every pixel-to-time
     * conversion divides by it.
     */
    public float totalWidth = 0;
    public int frameCount = 40;
    public int frameInterval = 1;
    public VelocityTracker velocityTracker;
    public boolean scrollable = true;
    /**
     * 0 is idle, 1 is dragging the cursor inside the window and 2 is scrolling or flinging the
     * strip; onDraw reports to the listener only in states 1 and 2.
     */
    public int touchState = 0;
    public int selectorWidth = 5;//选中框的宽度
    public int handleWidth = 10;//把柄的宽度
    /**
     * One third of the view width: the window spans edgeWidth to 2 * edgeWidth.
     */
    public int edgeWidth = 0;
    public VirtualVideoComposer frameSource;

    public Animation flingAnimation;
    public float velocity = 0;

    public Listener listener;

    public Paint maskPaint = new Paint();
    public Paint borderPaint = new Paint();

    public Rect leftMask = new Rect();
    public Rect rightMask = new Rect();
    public Rect selectorRect = new Rect();
    public Rect frontHandleRect = new Rect();
    public Rect rearHandleRect = new Rect();
    public PaintFlagsDrawFilter drawFilter
            = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public Drawable frontHandle;
    public Drawable rearHandle;

    public Rect frameDest = new Rect();
    /**
     * Set by onDraw whenever it had to clamp scrollX; touch moves and the fling read it so they
     * stop pushing past an end.
     */
    public boolean boundaryReached = false;
    public int lastTouchX;
    /**
     * Pixels of strip scrolled past the window's left edge; a scrollX of 0 puts the video start at
     * edgeWidth.
     */
    public int scrollX = 0;

    public ExecutorService threadPool = null;
    public boolean released = false;
    /**
     * True once the last frame has been cropped in the current loadFrames pass, so it is not
     * cropped twice.
     */
    public boolean frameUpdating = false;

    /**
     * Message 10 is sent whenever a snapshot lands or is found cached; it crops the last frame
     * once and redraws, and does nothing after release has nulled the cache.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            if (message.what == 10
                    && !released && frameCache != null) {
                Bitmap lastFrame = frameCache.valueAt(frameCache.size() - 1);

                // Crop the last frame so the strip ends exactly at the total width
                if (frameCache.size() == frameCount && lastFrame != null && !frameUpdating) {

                    // Example: frameWidth 160 and totalWidth 1800 give frameCount 12, a surplus of
                    // 12 * 160 - 1800 = 120 and a last frame 40 px wide; a width of 0 or less
                    // stores null instead.
                    float surplus = frameCount * frameWidth - totalWidth;
                    surplus = surplus > 0 ? surplus : 0;
                    int lastWidth = (int)(frameWidth - surplus);
                    Bitmap bitmap = lastWidth > 0 ? Bitmap.createBitmap(lastFrame, 0, 0,
                            lastWidth, frameHeight) : null;
                    frameCache.setValueAt(frameCache.size() - 1, bitmap);
                    frameUpdating = true;
                }
                invalidate();
            }

            return false;
        }
    });

    /**
     * Snapshots keyed by time offset; a null value marks a slot whose snapshot was requested but
     * has not come back. SparseArray keeps keys sorted, so index order is time order, which onDraw
     * relies on.
     */
    public SparseArray<Bitmap> frameCache = new SparseArray<>();

    public VideoTrimFixedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.transparent_black95));

        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        borderPaint.setAntiAlias(true);

        frontHandle = ContextCompat.getDrawable(context, R.drawable.trim_front_handle);
        rearHandle = ContextCompat.getDrawable(context, R.drawable.trim_rear_handle);
        // getWidth() is still zero during construction, so setDataSourceAt recomputes this once
        // the view is laid out.
        edgeWidth = (int) (getWidth() / 3.0f);
    }

    /**
     * Creates the pool lazily; release shuts it down and nulls it, so a later call builds a new
     * one.
     */
    private ExecutorService getThreadPool() {
        if (threadPool == null) {
            synchronized (ExecutorService.class) {
                if (threadPool == null) {
                    threadPool = Executors.newFixedThreadPool(4);
                }
            }
        }
        return threadPool;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only the touch tracker is freed here; snapshots and the pool stay until release is
        // called.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clamps scrollX to 0..totalWidth - edgeWidth so the window never shows space before the
        // start or after the end; a strip shorter than one third stays at 0.
        if (totalWidth < edgeWidth) {
            scrollX = 0;
            boundaryReached = true;
        } else if (scrollX < 0) {
            scrollX = 0;
            boundaryReached = true;
        } else if (scrollX + edgeWidth > totalWidth) {
            scrollX = (int) (totalWidth - edgeWidth);
            boundaryReached = true;
        } else {
            boundaryReached = false;
        }

        // Starts one frame to the left because the loop adds frameWidth before drawing, so the
        // first frame lands at edgeWidth - scrollX.
        int left = edgeWidth - scrollX - frameWidth;

        if (listener != null && touchState == 2) {
            // Example: scrollX 600 on a 1800 px strip for a 60000 ms video gives start 20000, and
            // with a 10000 ms range end is 30000. If end runs past the video, start is pulled back
            // to videoDuration - rangeDuration.
            long start = (int) ((float) scrollX / totalWidth * videoDuration);
            long end = start + rangeDuration;
            if (end > videoDuration) {
                start = videoDuration - rangeDuration;
            }
            if (start <= 0) {
                start = 0;
            }
            listener.onRangeChanged(start, end);
            listener.onSeek(start);
        }

        canvas.setDrawFilter(drawFilter);

        // Frames are placed by index, not by key, so null placeholder slots still take a
        // frameWidth step; frames wholly off the left are skipped and drawing stops past the right
        // edge.
        for (int index = 0; frameCache != null && index < frameCache.size(); index++) {
            left += frameWidth;
            if (left + frameWidth < 0) {
                continue;
            }
            if (left > getWidth()) {
                break;
            }
            Bitmap frame = frameCache.valueAt(index);
            if (frame != null) {
                // Uses the bitmap's own width so the cropped last frame draws narrower than the
                // others.
                int right = left + frame.getWidth();
                frameDest.set(left, 0, right, frameHeight);
                canvas.drawBitmap(frame, null, frameDest, null);
            }
        }

        //画蒙层
        leftMask.set(0, 0, edgeWidth, getHeight());
        // The right mask starts at 2 * edgeWidth, leaving exactly the middle third unmasked.
        rightMask.set(edgeWidth * 2, 0, getWidth(), getHeight());
        canvas.drawRect(leftMask, maskPaint);
        canvas.drawRect(rightMask, maskPaint);

        frontHandleRect.set(edgeWidth, 0, edgeWidth + handleWidth, getHeight());
        rearHandleRect.set(edgeWidth * 2 - handleWidth, 0, edgeWidth * 2, getHeight());
        frontHandle.setBounds(frontHandleRect);
        rearHandle.setBounds(rearHandleRect);
        frontHandle.draw(canvas);
        rearHandle.draw(canvas);

        //画选择器
        if (selectorRect.left < edgeWidth) {
            selectorRect.set(edgeWidth, 0, edgeWidth + selectorWidth, frameHeight);
        } else if (selectorRect.left > edgeWidth * 2) {
            selectorRect.set(edgeWidth * 2 - selectorWidth, 0, edgeWidth * 2, frameHeight);
        }

        //画进度游标
        if (listener != null && touchState == 1) {
            // Example: edgeWidth 300, cursor left 450 and scrollX 600 on a 1800 px, 60000 ms strip
            // give (150 + 600) / 1800 * 60000 = 25000 ms.
            long progress = (long) (((float) (selectorRect.left - edgeWidth + scrollX) / totalWidth) * videoDuration);
            listener.onSeek(progress);
        }

        canvas.drawRect(selectorRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A video shorter than the range leaves the view unscrollable, so touches go to the
        // default View handling.
        if (!scrollable) {
            return super.onTouchEvent(event);
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reads the velocity last computed during a scroll move, in pixels per second;
                // startFlingAnimation has to run before touchState is reset because it only flings
                // from state 2.
                velocity = velocityTracker.getXVelocity();
                startFlingAnimation();
                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
                touchState = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchDown();
                }
                // A press strictly inside the middle third drags the cursor; a press anywhere else
                // scrolls the strip, tracked in screen coordinates.
                if (event.getX() < edgeWidth * 2 && event.getX() > edgeWidth) {
                    touchState = 1;
                } else {
                    lastTouchX = (int) event.getRawX();
                    touchState = 2;
                }
                // A press stops any running fling so the finger takes over.
                stopFlingAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    int x = (int) event.getX();
                    selectorRect.set(x, 0, x + selectorWidth, frameHeight);
                    invalidate();
                } else if (touchState == 2) {
                    int currentX = (int) (event.getRawX());
                    // At a boundary only movement away from it is allowed
                    if (boundaryReached) {
                        // At the end (scrollX > 0) a leftward or zero move is dropped; at the
                        // start a rightward or zero move is dropped.
                        if (scrollX > 0 && lastTouchX - currentX >= 0) {
                            break;
                        } else if (scrollX <= 0 && lastTouchX - currentX <= 0) {
                            break;
                        }
                    }
                    // Moving the finger left raises scrollX and shows later frames; the move is
                    // scaled to 70 percent, so a 100 px drag scrolls 70 px.
                    scrollX = (int) (scrollX + (lastTouchX - currentX) * 0.7);
                    lastTouchX = currentX;
                    // Scrolling returns the cursor to the window start.
                    selectorRect.set(edgeWidth, 0, edgeWidth + selectorWidth, frameHeight);
                    // Units of 1000 give pixels per second, the scale the 300 px/s fling threshold
                    // uses.
                    velocityTracker.computeCurrentVelocity(1000);

                    invalidate();
                }
                break;
        }
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setProgress(long ms) {
        long progress = Math.max(0, ms);
        progress = Math.min(progress, videoDuration);
        // Inverse of the mapping in onDraw: 25000 ms on a 1800 px, 60000 ms strip with scrollX 600
        // in a 900 px view gives x = 750 - 600 + 300 = 450.
        int x = (int) ((float) progress * totalWidth / videoDuration
                - scrollX + getWidth() / 3.0f);
        selectorRect.set(x, 0, x + selectorWidth, frameHeight);
        invalidate();
    }

    public void release() {

        if (frameSource != null) {
            frameSource.resetProject();
            frameSource = null;
        }
        for (int n = 0; n < frameCache.size(); n++) {
            Bitmap frame = frameCache.valueAt(n);
            if (frame != null) {
                frame.recycle();
            }
        }
        frameCache.clear();
        // With the cache nulled, snapshots still in flight recycle their bitmaps when they return.
        frameCache = null;

        if (threadPool != null) {
            threadPool.shutdown();
            threadPool = null;
        }

        scrollX = 0;
        frameUpdating = false;

        stopFlingAnimation();
        flingAnimation = null;

        invalidate();
    }

    public void loadFrames() {
        // Samples the middle of each interval: with frameInterval 5000 the offsets are 2500, 7500,
        // 12500 and so on. Resetting frameUpdating lets this pass crop the last frame again.
        int offset = frameInterval / 2;
        frameUpdating = false;
        for (int index = 0; index < frameCount; index++) {
            loadFrame(offset);
            offset += frameInterval;
        }
    }

    /**
     * Starts the strip at the video's beginning.
     */
    public void setDataSource(float ratio, VirtualVideoComposer dataSource, int rangeDuration) {
        setDataSourceAt(ratio, dataSource, rangeDuration, 0);
    }

    public void setDataSourceAt(float ratio, VirtualVideoComposer dataSource, int rangeDuration, long position) {
        this.rangeDuration = rangeDuration;
        // Needs the view laid out: the width gives the window size and the height gives the frame
        // height, with a dimension resource used while the height is still 0.
        edgeWidth = (int) (getWidth() / 3.0f);

        // Clamps the ratio to 0.75..1.333, so frameWidth stays between three quarters and four
        // thirds of frameHeight.
        ratio = Math.max(0.75f, Math.min(ratio, 3f / 2.25f));
        this.frameSource = dataSource;
        this.frameHeight = getHeight();
        if (this.frameHeight == 0) {
            this.frameHeight = getResources().getDimensionPixelSize(R.dimen.preview_rangseekbarplus_height);
        }

        this.frameWidth = (int) (this.frameHeight * ratio);

        // Worked case: width 900 gives edgeWidth 300; a 60000 ms video with a 10000 ms range gives
        // totalWidth 1800, and frameWidth 160 gives frameCount 12 and frameInterval 5000.
        long duration = Math.max(0, TimeUtils.toMillis(this.frameSource.getTotalDuration()));
        this.videoDuration = duration;

        //计算期望的视图总宽度，这个值与视频时长、视间宽度、以及选框时长（最长选框时长）有关
        totalWidth = edgeWidth * videoDuration / (rangeDuration + 0.0f);
        //计算要显示的帧的个数
        //这个值与总宽度有关，总宽度由视频时长、视间宽度、以及选框时长（最长选框时长）决定
        //它表示：真实视频时长在真实的总视图宽度下被平分显示的个数值
        this.frameCount = (int) (totalWidth / frameWidth + 1);
        //frameInterval表示一个真实帧被均摊后的帧距
        this.frameInterval = (int) (videoDuration / this.frameCount);

        // A video shorter than the range fits inside the middle third, so the strip does not
        // scroll.
        if (videoDuration < rangeDuration) {
            scrollable = false;
        } else {
            scrollable = true;
        }
        // Converts the start position to pixels: 20000 ms on a 1800 px, 60000 ms strip gives
        // scrollX 600. The cursor is set at 0, and onDraw snaps it to the window start.
        scrollX = (int) (position * totalWidth / videoDuration);
        selectorRect.set(0, 0, selectorWidth, frameHeight);
    }

    public final void loadFrame(final int offset) {
        // A cached bitmap only triggers the crop-and-redraw message; otherwise a null placeholder
        // reserves the slot, so the cache size counts requested frames and onDraw keeps each
        // slot's position.
        Bitmap temp = frameCache.get(offset);
        if (temp != null) {
            handler.sendEmptyMessage(10);
            return;
        }
        if (frameCache.get(offset) == null) {
            frameCache.put(offset, temp);
        } else {
            return;
        }
        getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread: renders the snapshot at the offset, converted to seconds,
                // into a new bitmap, then posts back so the cache is updated on the handler's
                // thread.
                final Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                if (frameSource != null && frameSource.snapshot(VideoTrimFixedView.this.getContext(), TimeUtils.toSeconds(offset), bitmap)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // release may have nulled the cache in the meantime; then the bitmap
                            // is recycled instead of stored.
                            if (frameCache != null) {
                                frameCache.put(offset, bitmap);
                                handler.sendEmptyMessage(10);
                            } else {
                                bitmap.recycle();
                            }
                        }
                    });
                } else {
                    // A failed snapshot leaves its slot as a null placeholder.
                    bitmap.recycle();
                }
            }
        });
    }

    public final void startFlingAnimation() {
        // Flings only after a strip scroll and only at 300 px/s or faster in either direction.
        if (touchState != 2 || Math.abs(velocity) < 300) {
            return;
        }
        if (flingAnimation == null) {
            flingAnimation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    if (boundaryReached) {
                        stopFlingAnimation();
                    } else {
                        // Each step moves by velocity / 100 scaled by the remaining time: at 1000
                        // px/s the first step is 10 px, shrinking toward 0. A rightward fling
                        // lowers scrollX, and the fling stops once onDraw reports a boundary.
                        scrollX = (int) (scrollX - (1 - interpolatedTime) * velocity / 100);
                        invalidate();
                    }
                }
            };
            flingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Keeps state 2 during the fling so onDraw keeps reporting range changes.
                    touchState = 2;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Resets the state only if no new touch has obtained a tracker, so a press
                    // during the fling keeps its own state.
                    if (velocityTracker == null) {
                        touchState = 0;
                        velocity = 0;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flingAnimation.setInterpolator(new DecelerateInterpolator());
        }
        stopFlingAnimation();
        // The animation is stopped first, so each fling restarts its full 2000 ms decelerating
        // run.
        flingAnimation.setDuration(2000);
        startAnimation(flingAnimation);
    }

    public final void stopFlingAnimation() {
        // Does nothing if the fling never ran or has already ended.
        if (flingAnimation != null && !flingAnimation.hasEnded()) {
            flingAnimation.cancel();
            clearAnimation();
        }
    }

    /**
     * Callbacks in milliseconds: onRangeChanged and onSeek come from onDraw while scrolling,
     * onSeek alone comes while the cursor is dragged, and onTouchDown comes on each press.
     */
    public interface Listener {
        void onRangeChanged(long start, long end);

        void onTouchDown();

        void onSeek(long progress);
    }
}
