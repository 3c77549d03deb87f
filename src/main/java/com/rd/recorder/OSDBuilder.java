/*
 * Places a subclass-supplied overlay view over a camera preview host and renders it into a bitmap,
 * with its placement reported as fractions of a texture. attachOsd wraps the view in an
 * RRelativeLayout, adds it to the host and positions it either by gravity or by a normalized box
 * (rectLeft to rectBottom, each a fraction 0..1 of the host). updateLayout redoes this placement
 * for rotations 0, 90, 180 and 270, and setOSDRect and detachOsd reach it. The layout calls fill
 * shared fields (offsets, base and view sizes, ratioX and offsetRatioY) that createOsdBitmap later
 * reads, so attachOsd must run before createOsdBitmap. Work posted through handler and showOsdTask
 * runs on the main thread.
 */
package com.rd.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.c.lib.ui.RRelativeLayout;

public abstract class OSDBuilder {
    /**
     * Upper bound in pixels on either side of the bitmap made by createOsdBitmap; larger captures
     * are shrunk to fit while keeping their aspect ratio.
     */
    private final int maxSize = 480;
    private Context context;
    /**
     * Created anew by each attachOsd call; it holds the subclass view and carries the layout
     * params that position it inside the host.
     */
    private RRelativeLayout osdLayout;
    private CameraCoderBaseView osdHost;
    private Bitmap osdBitmap;
    private Handler handler;
    private int gravity = Gravity.BOTTOM|Gravity.LEFT;
    /**
     * Box edges as fractions of the base size. applyRect sets them, scheduleRectUpdate sets them
     * from the measured view, and updateLayout, attachOsd and placeRect read them.
     */
    private float rectLeft = 0.1f;
    private float rectTop = 0.9f;
    private float rectRight = 1.0f;
    private float rectBottom = 1.0f;
    /**
     * Set only through setPortraitMode; it chooses the sizing path in createOsdBitmap, separately
     * from that method's own portraitMode argument.
     */
    private boolean portraitMode = true;
    private RectF portraitRect;
    private RectF landscapeRect;
    /**
     * The container's position in its parent, used as margins. All of these start at 1, so a
     * division by baseWidth, baseHeight, viewWidth or viewHeight before any layout sees 1 rather
     * than 0.
     */
    private int offsetX = 1;
    private int offsetY = 1;
    private int baseWidth = 1;
    private int baseHeight = 1;

    /**
     * Container size along the current rotation's axes; for 90 and 270, updateLayout swaps width
     * and height here. createOsdBitmap divides by these values.
     */
    private int viewWidth = 1;
    private int viewHeight = 1;
    /**
     * When false, the osd wraps its content and is placed by gravity; when true, it fills the box
     * computed from portraitRect or landscapeRect. setOSDRect sets it true and setOSDGravity sets
     * it false.
     */
    private boolean useCustomRect = false;
    /**
     * Visibility requested through setOSDVisible; applyVisibility applies it to the inner osd
     * view, not to the wrapping layout.
     */
    private int osdVisibility = View.VISIBLE;

    /**
     * Re-shows the wrapping layout. Each path that hides or rebuilds the layout first removes
     * pending copies of this task, so a stale show cannot fire during the change.
     */
    private Runnable showOsdTask = new Runnable() {
        @Override
        public void run() {
            if (osdLayout != null) {
                osdLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Top-left corner of the custom box as fractions, stored at layout time; createOsdBitmap
     * multiplies them by the texture or filter sizes to get the bitmap's offset.
     */
    private float ratioX = 0;
    private float offsetRatioY = 0;

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }

    public OSDBuilder(Context context){
        // Default boxes are centered: for 0/180 they span half the width and a fifth of the
        // height, and the 90/270 box swaps those proportions.
        this.portraitRect = new RectF(0.25f,0.4f,0.75f,0.6f);
        this.landscapeRect = new RectF(0.4f,0.25f,0.6f,0.75f);
        this.context = context;
        // Bound to the main looper, so tasks posted through postOsdTask run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 当屏幕旋转时调用
     */
    public void onOriChange(View view) {
        if (view != null) {
            // Only hides the view. If the same view is later passed to updateLayout,
            // applyVisibility sets it back to osdVisibility.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Deprecated
    public void setOSDGravity(int gravity){
        // Returns to gravity placement. The layout is not redone here, so the change shows at the
        // next updateLayout or attachOsd.
        this.gravity = gravity;
        this.useCustomRect = false;
    }

    public void setOSDRect(RectF portraitRect, RectF landscapeRect){
        this.portraitRect = portraitRect;
        this.landscapeRect = landscapeRect;
        // Loads the portrait box into the fraction fields at once; updateLayout, reached through
        // detachOsd, then reloads whichever box fits the host's rotation.
        applyRect(true);
        useCustomRect = true;
        // 更新视图
        if(osdHost != null) {
            // Relayouts only when a host is already known; otherwise attachOsd picks up the new
            // boxes.
            detachOsd(osdHost.osdView, !osdHost.isLandscape());
        }
    }

    public void setOSDVisible(int visible) {
        this.osdVisibility = visible;
        // Compares first, so an unchanged value makes no setVisibility call on the host's osd
        // view.
        if (osdHost != null && osdHost.osdView != null && osdHost.osdView.getVisibility() != osdVisibility) {
            osdHost.osdView.setVisibility(osdVisibility);
        }
    }

    /**
     * 获取主视图
     */
    public abstract View getOSDView(Context context);

    /**
     * 通知子类刷新视图
     */
    public abstract void onRefreshOSDView(View osdView);


    /**
     * Removing first keeps at most one queued copy of the task; as a side effect it also cancels a
     * pending showOsdTask on the layout.
     */
    public void postOsdTask(Runnable task) {
        removeOsdCallbacks(task);
        handler.post(task);
    }

    /**
     * Posts only when a view is given, after dropping earlier pending copies; it returns
     * postDelayed's result, and false when nothing was posted.
     */
    public boolean postOsdTaskDelayed(View view, Runnable task, long time) {
        if(view != null) {
            handler.removeCallbacks(task);
            return handler.postDelayed(task, time);
        }
        return false;
    }

    public void removeOsd(View hostView, final FrameLayout hostLayout, final Runnable action) {
        // Cancels the caller's pending action and the delayed show before the layout leaves the
        // container, so neither runs against a removed layout.
        handler.removeCallbacks(action);
        if (osdLayout != null) {
            osdLayout.removeCallbacks(showOsdTask);
        }
        removeOsdView(hostView, hostLayout);
        // Frees the cached capture. Because the field becomes null, the next createOsdBitmap
        // allocates a fresh bitmap.
        if (osdBitmap != null) {
            if (!osdBitmap.isRecycled()) {
                osdBitmap.recycle();
            }

            osdBitmap = null;
        }
    }

    private void removeOsdCallbacks(Runnable action) {
        handler.removeCallbacks(action);
        if (osdLayout != null) {
            osdLayout.removeCallbacks(showOsdTask);
        }
    }

    /**
     * Gravity mode only. After 500 ms it reads the view's edges back into fractions of the base
     * size. Adding 0d makes the division floating point, so a zero base gives infinity or NaN
     * rather than an exception. Example: offsetX 0, baseWidth 1080 and a view spanning 0..540 give
     * rectLeft 0 and rectRight 0.5.
     */
    private void scheduleRectUpdate(final View osdView){
        // 回调更新OSD比率
        osdView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rectLeft = (float) ((0d + osdView.getLeft() - offsetX ) / baseWidth);
                rectTop = (float) ((0d + osdView.getTop() - offsetY ) / baseHeight);
                rectRight = (float) ((0d + osdView.getRight() - offsetX ) / baseWidth);
                rectBottom = (float) ((0d + osdView.getBottom() - offsetY ) / baseHeight);
            }
        },500);
    }

    public void setPortraitMode(boolean portraitMode) {
        this.portraitMode = portraitMode;
    }

    private void applyVisibility(View osdView) {
        if (osdView != null && osdView.getVisibility() != osdVisibility) {
            osdView.setVisibility(osdVisibility);
        }
    }

    /**
     * Picks the portrait or landscape box and clamps each edge into 0..1, so left -0.2 becomes 0
     * and right 1.3 becomes 1. With no box, the fallback is the bottom-right quarter.
     */
    private void applyRect(boolean portraitMode){
        RectF rectF = portraitMode ? portraitRect: landscapeRect;
        if(rectF != null) {
            rectLeft = Math.max(0,Math.min(1,rectF.left));
            rectTop = Math.max(0,Math.min(1,rectF.top));
            rectRight = Math.max(0,Math.min(1,rectF.right));
            rectBottom = Math.max(0,Math.min(1,rectF.bottom));
        }else{
            rectLeft = 0.5f;
            rectTop= 0.5f;
            rectRight = 1.0f;
            rectBottom = 1.0f;
        }
    }

    /**
     * Rescales a pixel size from paramInt2 dpi to the display's dpi, rounding half up, then moves
     * it to the next multiple of 4 above; a value already a multiple of 4 still gains 4. Example:
     * 100 px at 480 dpi on a 320 dpi display gives (48000 + 160) / 320 = 150, then 152. The size
     * is returned unchanged when either dpi is 0 or the two match.
     */
    private int scaleForDpi(int paramInt1, int paramInt2) {
        DisplayMetrics localDisplayMetrics = context.getResources()
                .getDisplayMetrics();
        int densityDpi = localDisplayMetrics.densityDpi;
        if ((densityDpi != 0) && (paramInt2 != 0) && (densityDpi != paramInt2)) {
            int result = (int) (paramInt1 * paramInt2 + (densityDpi >> 1)) / densityDpi;
            result = (result + (4 - result % 4));
            return result;
        }
        return paramInt1;
    }

    /**
     * 更新OSD布局位置
     */
    public void updateLayout(int rotation, View osdView) {
        // Nothing happens until attachOsd has created the layout.
        if (osdLayout != null) {
            // Cancels any pending show and hides the layout while its params are rebuilt;
            // showOsdTask is posted again at the end.
            osdLayout.removeCallbacks(showOsdTask);
            osdLayout.setVisibility(View.GONE);
            osdLayout.setOrientation(rotation);
            if (osdLayout != null) {
                // Rotations 0 and 180 use the portrait box; 90, 270 and any other value use the
                // landscape box.
                if(rotation==0 || rotation==180){
                    applyRect(true);
                }else{
                    applyRect(false);
                }
                if (rotation == 0||rotation == 180) {
                    // The grandparent is the container the layout was added to in attachOsd.
                    // osdView must still sit inside the layout, or getParent() returns null and
                    // this line throws.
                    FrameLayout filterLayout = (FrameLayout) osdView.getParent().getParent();
                    offsetX = Math.abs(filterLayout.getLeft());
                    offsetY = Math.abs(filterLayout.getTop());
                    this.viewWidth = filterLayout.getWidth();
                    this.viewHeight = filterLayout.getHeight();
                    this.baseWidth = this.viewWidth;
                    this.baseHeight = this.viewHeight;
                    int originX = 0;
                    int originY = 0;
                    int originX2 = 0;
                    int originY2 = 0;
                    // Rotation 180 mirrors the box through the center: with viewWidth 1000,
                    // rectLeft 0.1 and rectRight 0.4, the box spans 100..400 at 0 and 600..900 at
                    // 180.
                    if(rotation == 180) {
                        originX = (int) (viewWidth * (1 - rectRight));
                        originY = (int) (viewHeight * (1 - rectBottom));
                        originX2 = (int) (viewWidth * (1 - rectLeft));
                        originY2 = (int) (viewHeight * (1 - rectTop));
                    }else{
                        originX = (int) (viewWidth * rectLeft);
                        originY = (int) (viewHeight * rectTop);
                        originX2 = (int) (viewWidth * rectRight);
                        originY2 = (int) (viewHeight * rectBottom);
                    }
                    FrameLayout.LayoutParams layoutParams;
                    // In gravity mode the layout wraps its content, uses the container offsets as
                    // margins and schedules a readback of the placed edges. In custom mode it gets
                    // a fixed size from the box, with margins at the box's corner.
                    if(!useCustomRect){
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = gravity;
                        // 回调更新OSD比率
                        scheduleRectUpdate(osdView);
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(originX2 - originX, originY2 - originY);
                    }
                    layoutParams.leftMargin = !useCustomRect ? offsetX : originX;
                    layoutParams.rightMargin = offsetX;
                    layoutParams.topMargin = !useCustomRect ? offsetY : originY;
                    layoutParams.bottomMargin = offsetY;
                // Stores the box's top-left as fractions of the view size for createOsdBitmap; at
                // 180 these are 1 - rectRight and 1 - rectBottom, up to integer truncation.
                if(useCustomRect){
                    ratioX = layoutParams.leftMargin / (viewWidth+0.0f);
                    offsetRatioY = layoutParams.topMargin / (viewHeight+0.0f);
                }
                    osdLayout.setLayoutParams(layoutParams);
                    if (osdLayout.getVisibility() != View.VISIBLE) {
                        osdLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 处理90、270
                    FrameLayout filterLayout = (FrameLayout) osdView.getParent().getParent();

                    //以filterLayout相对hostLayout的偏移为osd布局的偏移
                    offsetX = Math.abs(filterLayout.getLeft());
                    offsetY = Math.abs(filterLayout.getTop());
                    // 横竖交换
                    this.viewHeight = filterLayout.getWidth();
                    this.viewWidth = filterLayout.getHeight();
                    int originX = 0;
                    int originY = 0;
                    int originX2 = 0;
                    int originY2 = 0;
                    if(portraitMode){
                        int filterH = this.viewHeight;
                        this.baseHeight = filterH;
                        int filterW = this.viewWidth;
                        this.baseWidth = filterW;
                        // Example: with filterH 1000, filterW 600 and box (0.1, 0.2, 0.4, 0.5),
                        // rotation 90 gives x 200..500 from top and bottom, and y 360..540 from 1
                        // - right and 1 - left. Rotation 270 takes x from 1 - bottom and 1 - top,
                        // and y from left and right.
                        if (rotation != 90) {
                            originX = (int) (filterH * (1 - rectBottom));
                            originY = (int) (filterW * rectLeft);
                            originX2 = (int) (filterH * (1 - rectTop));
                            originY2 = (int) (filterW * rectRight);
                        }else {
                            originX = (int) (filterH * rectTop);
                            originY = (int) (filterW * (1 - rectRight));
                            originX2 = (int) (filterH * rectBottom);
                            originY2 = (int) (filterW * (1 - rectLeft));
                        }
                    } else {
                        int filterH = this.viewHeight;
                        this.baseHeight = filterH;
                        int filterW = this.viewWidth;
                        this.baseWidth = filterW;
                        if (rotation != 90) {
                            originX = (int) (filterH * (1 - rectBottom));
                            originY = (int) (filterW * rectLeft);
                            originX2 = (int) (filterH * (1 - rectTop));
                            originY2 = (int) (filterW * rectRight);
                        }else {
                            originX = (int) (filterH * rectTop);
                            originY = (int) (filterW * (1 - rectRight));
                            originX2 = (int) (filterH * rectBottom);
                            originY2 = (int) (filterW * (1 - rectLeft));
                        }
                    }
                    FrameLayout.LayoutParams layoutParams;
                    // Unlike the 0/180 path, gravity mode here schedules no readback, so the
                    // fractions keep their current values.
                    if(!useCustomRect){
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = gravity;
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(originX2 - originX, originY2 - originY);
                    }
                    layoutParams.leftMargin = !useCustomRect ? offsetX : originX;
                    layoutParams.rightMargin = offsetX;
                    layoutParams.topMargin = !useCustomRect ? offsetY : originY;
                    layoutParams.bottomMargin = offsetY;
                    // Here the unrotated box fractions are stored directly rather than derived
                    // from the margins.
                    if(useCustomRect) {
                        ratioX = rectLeft;
                        offsetRatioY = rectTop;
                    }
                    osdLayout.setLayoutParams(layoutParams);
                    if (osdLayout.getVisibility() != View.VISIBLE) {
                        osdLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Reapplies the caller's osdVisibility to the inner view, independent of the
                // layout's own visibility.
                applyVisibility(osdView);
            }
            // Shows the layout again after 150 ms, even though the branches above already set it
            // visible.
            osdLayout.postDelayed(showOsdTask, 150);
        }
    }



    /**
     * 将OSD视图添加到主播放视图上
     */
    public View attachOsd(CameraCoderBaseView host, boolean portraitMode, int rotation) {
        // The host is stored before the null check, so setOSDRect and setOSDVisible address it
        // even when no view was attached.
        this.osdHost = host;
        if (osdLayout != null) {
            osdLayout.removeCallbacks(showOsdTask);
        }
        // Each call asks the subclass for a view and builds a new wrapping layout. On null it
        // returns before the host is changed.
        final View osdView = getOSDView(getContext());
        if (osdView == null) {
            return null;
        }
        applyRect(portraitMode);
        this.osdLayout = new RRelativeLayout(host.getContext());
        // Offsets and sizes come from the host itself here, whereas updateLayout reads them from
        // the osd view's grandparent.
        offsetX = Math.abs(host.getLeft());
        offsetY = Math.abs(host.getTop());
        this.viewWidth = host.getWidth();
        this.viewHeight = host.getHeight();
        this.baseWidth = this.viewWidth;
        this.baseHeight = this.viewHeight;
        // In custom mode the osd view fills the layout's box (-1 is MATCH_PARENT); in gravity mode
        // it wraps its content (-2 is WRAP_CONTENT).
        RelativeLayout.LayoutParams layoutParams1 =  useCustomRect ? new RelativeLayout.LayoutParams(-1, -1)
                : new RelativeLayout.LayoutParams(-2, -2);
        osdLayout.addView(osdView, layoutParams1);

        if (rotation == 0 || rotation == 180) {
            int originX = (int) (baseWidth * (rotation == 180 ? 1 - rectRight : rectLeft));
            int originY = (int) (baseHeight * (rotation == 180 ? 1 - rectBottom : rectTop));
            int originX2 = (int) (baseWidth * (rotation == 180 ? 1 - rectLeft : rectRight));
            int originY2 = (int) (baseHeight * (rotation == 180 ? 1 - rectTop : rectBottom));
            FrameLayout.LayoutParams layoutParams;
            if(!useCustomRect){
                layoutParams = new FrameLayout.LayoutParams(-2, -2);
                layoutParams.gravity = gravity;
                scheduleRectUpdate(osdView);
            } else {
                layoutParams = new FrameLayout.LayoutParams(originX2 - originX, originY2 - originY);
            }
            // 竖屏
            if(portraitMode){
                layoutParams.leftMargin = !useCustomRect ? offsetX : originX;
                layoutParams.rightMargin = offsetX;
                layoutParams.topMargin = !useCustomRect ? offsetY : originY;
                layoutParams.bottomMargin = offsetY;
            }else {
                // 横屏
                layoutParams.leftMargin = !useCustomRect ? offsetX : originX;
                layoutParams.rightMargin = offsetX;
                layoutParams.topMargin = !useCustomRect ? offsetY : originY;
                layoutParams.bottomMargin = offsetY;
            }
            // 锚点
            if (useCustomRect) {
                // The margin-based values are replaced on the next lines by the exact box
                // fractions, so truncation to whole pixels does not reach createOsdBitmap.
                ratioX = layoutParams.leftMargin / (viewWidth + 0.0f);
                offsetRatioY = layoutParams.topMargin / (viewHeight + 0.0f);
                ratioX = rotation == 180 ? 1 - rectRight : rectLeft;
                offsetRatioY = rotation == 180 ? 1 - rectBottom : rectTop;
            }
            host.addView(osdLayout, layoutParams);
        } else {
            // For 90 and 270 the layout is added hidden and without params, then updateLayout
            // sizes it. It must be added first, because updateLayout reaches the host through the
            // view's grandparent.
            osdLayout.setVisibility(View.INVISIBLE);
            host.addView(osdLayout);
            updateLayout(rotation, osdView);
        }
        return osdView;
    }

    /**
     * Re-runs updateLayout with the host's current rotation after cancelling the pending show;
     * nothing happens without both a view and a host.
     */
    public void detachOsd(View osdView, boolean portraitMode) {
        if (osdLayout != null) {
            osdLayout.removeCallbacks(showOsdTask);
        }
        if (osdView != null && osdHost != null) {
            updateLayout(osdHost.rotation, osdView);
        }
    }

    /**
     * 移除指定的OSD视图
     */
    public void removeOsdView(View hostView, FrameLayout osdView) {
        try {
            // The layout is removed whenever a host view is given, whether or not it is visible.
            // Any exception is printed and ignored.
            if (hostView != null) {
                if (this.osdLayout != null) {
                    osdView.removeView(this.osdLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新OSD数据信息
     */
    public void refreshOsd(View osdView) {
        onRefreshOSDView(osdView);
    }


    /**
     * 从视图截取OSD位图
     */
    public Bitmap createOsdBitmap(View osdView, int deviceWidth, int deviceHeight, int filterWidth, int filterHeight, boolean portraitMode, int textureWidth, int textureHeight, RectF rectF) {
        // An unmeasured view, with zero width or height, gives null and leaves the cached bitmap
        // as it is.
        int bmpWidth = osdView.getWidth();
        int bmpHeight = osdView.getHeight();
        if(bmpWidth <= 0 || bmpHeight<=0){
            return null;
        }
        int bmpWidth2;
        int bmpHeight2;
        int dpi = 320;
        // There are three sizing paths. The custom box scales view pixels by texture size over
        // view size, gravity mode rescales by a dpi picked from the device size, and with
        // this.portraitMode false the view is scaled by filter size. viewWidth and viewHeight must
        // be nonzero, or the integer division throws.
        if (this.portraitMode) {
            if (useCustomRect) {
                if (portraitMode) {
                    // A true portraitMode argument swaps the texture's sides. Without the swap,
                    // textureWidth 1280, viewWidth 640 and a 320 px wide view give 640.
                    bmpWidth2 = textureHeight*bmpWidth/viewWidth;
                    bmpHeight2 = textureWidth*bmpHeight/viewHeight;
                } else {
                    bmpWidth2 = textureWidth*bmpWidth/viewWidth;
                    bmpHeight2 = textureHeight*bmpHeight/viewHeight;
                }
            }else{
                dpi = resolveDpi(deviceWidth, deviceHeight);
                bmpWidth2 = scaleForDpi(bmpWidth, dpi);
                bmpHeight2 = scaleForDpi(bmpHeight, dpi);
            }
        } else {
            if (portraitMode) {
                bmpWidth2 = filterHeight*bmpWidth/viewWidth;
                bmpHeight2 = filterWidth*bmpHeight/viewHeight;
            } else {
                bmpWidth2 = filterWidth*bmpWidth/viewWidth;
                bmpHeight2 = filterHeight*bmpHeight/viewHeight;
            }
        }
        // 位图尺寸限制在maxSize内，保持宽高比
        int outWidth = bmpWidth2;
        int outHeight = bmpHeight2;
        // Example: 960 x 240 has aspect 4 and becomes 480 x 120, while 200 x 600 becomes 160 x
        // 480.
        if (bmpWidth2 > maxSize || bmpHeight2>maxSize) {
            float aspect2 = bmpWidth2 / (bmpHeight2+0.0f);
            if (bmpWidth2 > bmpHeight2) {
                outWidth = maxSize;
                outHeight = (int) (maxSize / aspect2);
            } else {
                outWidth = (int) (maxSize * aspect2);
                outHeight = maxSize;
            }
        }
        // The bitmap is kept between calls and replaced only when the output size changes; the old
        // one is recycled before reallocating.
        if (osdBitmap == null) {
            osdBitmap = Bitmap.createBitmap(outWidth, outHeight,
                    Bitmap.Config.ARGB_8888);
        } else if (outWidth != osdBitmap.getWidth()
                || outHeight != osdBitmap.getHeight()) {
            osdBitmap.recycle();
            osdBitmap = Bitmap.createBitmap(outWidth, outHeight,
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(osdBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // pWidth and pHeight are the texture sides in output orientation, and rectF is written as
        // fractions of them.
        boolean flipHV = portraitMode;
        float pWidth = flipHV?textureHeight:textureWidth;
        float pHeight = flipHV?textureWidth:textureHeight;
        if(this.portraitMode) {
            if(useCustomRect){
                pWidth += 0.0f;
                pHeight += 0.0f;
                // 先按照Bitmap大小作为新的缩放比
                int dx = flipHV?(int)(textureHeight*ratioX):(int)(textureWidth*ratioX);
                int dy = flipHV?(int)(textureWidth*offsetRatioY):(int)(textureHeight*offsetRatioY);
                // Maps view pixels onto the capped bitmap so the whole view fits inside it.
                float sx = outWidth / (bmpWidth + 0.0f);
                float sy = outHeight / (bmpHeight + 0.0f);
                float viewRatio = deviceWidth / (deviceHeight + 0.0f);
                int padY = 0;
                // 正方形纹理时按屏幕宽高比扩展高度并居中
                if(textureWidth == textureHeight){
                    pHeight = viewRatio*textureWidth;
                    padY = (int) ((pHeight - textureWidth)/2.0f);
                }
                if(flipHV){
                    // rectF uses bmpWidth2 and bmpHeight2, the sizes before the 480 cap, so a
                    // capped bitmap still reports its full target extent.
                    rectF.set(dx/pWidth,(dy + padY)/pHeight, dx/pWidth + bmpWidth2/pWidth, (dy + padY)/pHeight + bmpHeight2/pHeight);
                }else{
                    rectF.set(dx/pWidth,(dy + padY)/pHeight, dx/pWidth + bmpWidth2/pWidth, (dy + padY)/pHeight + bmpHeight2/pHeight);
                }
                canvas.scale(sx, sy);
            } else {

                // Gravity mode: placeRect moves a device-sized rect to the gravity position for an
                // output-sized box, and that rect's top-left becomes the offset in rectF.
                Rect displayRect = new Rect(0, 0, deviceWidth, deviceHeight);
                placeRect(displayRect, outWidth, outHeight, osdView);

                // Scales drawing by the chosen dpi over the bitmap's own density.
                float dpiF = (float) dpi / osdBitmap.getDensity();

                canvas.scale(dpiF, dpiF);
                rectF.set(displayRect.left/pWidth,displayRect.top/pHeight, displayRect.left/pWidth + bmpWidth2/pWidth, displayRect.top/pHeight + bmpHeight2/pHeight);
            }
        }
        else {
            // Filter-based path: the same corner fractions, applied against filter sizes instead
            // of texture sizes.
            int dx = flipHV?(int)(filterHeight*ratioX):(int)(filterWidth*ratioX);
            int dy = flipHV?(int)(filterWidth*offsetRatioY):(int)(filterHeight*offsetRatioY);
            rectF.set(dx/pWidth,dy/pHeight, dx/pWidth + bmpWidth2/pWidth, dy/pHeight + bmpHeight2/pHeight);
            double sx = outWidth / (bmpWidth + 0.0d);
            double sy = outHeight / (bmpHeight + 0.0d);
            canvas.scale((float) sx, (float) sy);
        }
        // Clears to transparent first, because the reused bitmap still holds the previous capture.
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        osdView.draw(canvas);
        canvas.save();
        return osdBitmap;
    }

    /**
     * Gravity mode tests the center flags first, because LEFT, RIGHT, TOP and BOTTOM include the
     * center bits and their later tests must override. Horizontal positions use the rect's height
     * and vertical ones its width. Centering rounds up to the next even number, so 100 and 101
     * both give 102. Right and bottom keep a 4 px gap and round down to an even number below.
     */
    private void placeRect(Rect rect, int targetWidth, int targetHeight, View adapterView) {
        int rootHeight = rect.height();
        int rootWidth = rect.width();
        if (!useCustomRect) {
            int startX = 0;
            int startY = 0;
            int gravity = this.gravity;
            if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
                startX = (rootHeight - targetWidth) / 2;
                startX = startX + (2 - startX % 2);
            }
            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                startX = 0;
            }
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                startX = rootHeight - (targetWidth + 4);
                startX = startX - (2 - startX % 2);
            }
            if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
                startY = (rootWidth - targetHeight) / 2;
                startY = startY + (2 - startY % 2);
            }
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                startY = 0;
            }
            // Example: on a 1080 x 1920 device with a 100 px tall box, startY = 1080 - 104 = 976,
            // which becomes 974.
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                startY = rootWidth - (targetHeight + 4);
                startY = startY - (2 - startY % 2);
            }
            rect.offsetTo(startX, startY);
        } else {
            // Custom mode puts the corner at the box fractions and takes the size from the output
            // bitmap.
            int startX = (int) (rootHeight * rectLeft);
            int startY = (int) (rootWidth * rectTop);
            rect.set(startX, startY, startX + targetWidth, startY + targetHeight);
        }
    }

    /**
     * Picks 480 dpi (DENSITY_XXHIGH) for 1920 x 1080, 320 for 1280 x 720 and 240 for 640 x 480, in
     * either orientation; any other size falls back to the display's own density.
     */
    private int resolveDpi(int deviceWidth, int deviceHeight) {
        if ((deviceWidth == 1920 && deviceHeight == 1080) ||
                (deviceWidth == 1080 && deviceHeight == 1920)) {
            return DisplayMetrics.DENSITY_XXHIGH;
        } else if( (deviceWidth == 1280 && deviceHeight == 720) ||
                   (deviceWidth == 720 && deviceHeight == 1280)){
            return DisplayMetrics.DENSITY_XHIGH;
        } else if ((deviceWidth == 640 && deviceHeight == 480) ||
                   (deviceWidth == 480 && deviceHeight == 640)
                )
        {
            return DisplayMetrics.DENSITY_HIGH;
        }
        return context.getResources().getDisplayMetrics().densityDpi;

    }


    /**
     * Subclass hook; no code in this class calls it.
     */
    public abstract void cleanUp();
}
