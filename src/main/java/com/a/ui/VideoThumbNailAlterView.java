/*
 * Shows a strip of video frame thumbnails decoded in the background. prepare must run first: it
 * sizes each thumbnail from the view height and clamped aspect ratio, fits a frame count to the
 * width, derives the time step and returns the strip size. layoutThumbnails then requests one
 * frame per slot. requestThumbnail records a placeholder in the shared map and queues decoding on
 * a four-thread pool, which loads the frame with Glide, stores it and posts a redraw through the
 * handler. onDraw paints stored bitmaps, and release stops the pool and clears the map.
 */
package com.a.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelledex.video.status.maker.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ThumbnailModel;
import unnamed.TimeUtils;
import unnamed.VirtualVideoComposer;
import unnamed.MediaClip;
import unnamed.SceneItem;

/**
 * 用于显示视频截图的View
 */
public class VideoThumbNailAlterView extends View {

  private static final int WHAT_REFRESH_VIEW = 10;

  public MediaClip videoTrack;
  public int videoDuration;
  public boolean stopped = false;
  /**
   * Keyed by frame time in milliseconds; every access synchronises on the map itself because pool
   * threads and the UI thread share it.
   */
  public HashMap<Integer, ThumbnailModel> thumbnails;
  public VirtualVideoComposer retriever;
  //尾帧出现的index
  public int partialIndex = -1;
  public int thumbWidth = 90;
  public int thumbHeight = 160;
  //用于本view的长宽
  public int[] size = new int[2];
  public int frameStep = 1;
  public int frameCount = 40;

  /**
   * A Handler created with no looper argument binds to the constructing thread, so invalidate runs
   * there; redraws are skipped once stopped is set.
   */
  public Handler refreshHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_REFRESH_VIEW:
          if (!stopped) {
            invalidate();
          }
          break;
        default:
          break;
      }
    }
  };
  public ExecutorService threadPool = null;

  public VideoThumbNailAlterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * 拿到一个裁剪时的可编辑区域的相关属性
   *
   * @param sar 媒体文件长宽比
   * @param av 影片抽取对象
   * @param scene 可裁剪的视频
   * @return 返回计算好的本view的长宽
   */
  public int[] prepare(float sar, VirtualVideoComposer av,
      SceneItem scene) {
    //宽高比限制在0.75到4/3之间
    float aspectRatio = Math.max(0.75F, Math.min(sar, 4f / 3f));

    retriever = av;
    // When the view has not been laid out yet and its height is 0, the height comes from a
    // resource dimension instead.
    if ((thumbHeight = getHeight()) == 0) {
      thumbHeight = getResources().getDimensionPixelSize(R.dimen.preview_rangseekbarplus_height);
    }

    videoDuration = Math.max(10, TimeUtils.toMillis(retriever
        .getTotalDuration()));
    if (videoDuration < 5000) {
      frameCount = 2;
    } else if (videoDuration < 10000) {
      frameCount = 8;
    } else if (videoDuration < 60000) {
      frameCount = videoDuration / 2000;
    } else {
      frameCount = 40;
    }
    thumbWidth = (int) (thumbHeight * aspectRatio);
    videoTrack = scene.getMediaList().get(0);

    //分帧策略
    frameCount = getWidth() / thumbWidth + 1;
    // The slot count covers the width plus one: width 1000 and thumbWidth 90 give 1000/90 + 1 = 12
    // slots, so size[0] = 1080.
    size[0] = thumbWidth * frameCount;
    frameStep = videoDuration / frameCount;
    //如果不能整除的话
    if (videoDuration % frameStep != 0) {
      // With a duration of 61000 and 12 slots, frameStep is 5083 and leaves a remainder of 4.
      // partialIndex then becomes (int)(5083 * 11.9) = 60487, and the strip grows by half a
      // thumbnail.
      partialIndex = (int) ((double) frameStep * ((double) frameCount - 0.1));
      size[0] += thumbWidth / 2;
    }
    size[1] = thumbHeight;
    return size;
  }

  /**
   * 去布局缩略图
   */
  public void layoutThumbnails() {
    Rect originDstRect = new Rect(0, 0, thumbWidth, thumbHeight);
    Rect originSrcRect = new Rect(0, 0, thumbWidth, thumbHeight);
    // The first slot sits half a step in, and each following slot one step later: with step 5000,
    // slots 0..10 get times 2500 to 52500.
    int index = frameStep / 2;
    requestThumbnail(index, originDstRect, new Rect(originSrcRect), true, false);
    for (int i = 1; i < frameCount - 1; i++) {
      originSrcRect = new Rect(originSrcRect.right, originSrcRect.top,
          originSrcRect.right + thumbWidth, originSrcRect.bottom);
      index += frameStep;
      requestThumbnail(index, originDstRect, originSrcRect, false, false);
    }

    // With a partial end, one more full slot is added, followed by a half-width slot at the right
    // end of size[0] at time partialIndex. Otherwise the final slot is at the duration minus half
    // a step, for example 57500. Either way, the last request is marked last.
    if (partialIndex > 0) {
      originSrcRect = new Rect(originSrcRect.right, originSrcRect.top,
          originSrcRect.right + thumbWidth, originSrcRect.bottom);
      index += frameStep;
      requestThumbnail(index, originDstRect, originSrcRect, false, false);
      final Rect xd = new Rect(0, 0, thumbWidth / 2, thumbHeight);
      final Rect xs = new Rect(size[0] - thumbWidth / 2, originSrcRect.top, size[0],
          originSrcRect.bottom);
      requestThumbnail(partialIndex, xd, xs, false, true);
    } else {

      originSrcRect = new Rect(originSrcRect.right, originSrcRect.top,
          originSrcRect.right + thumbWidth, originSrcRect.bottom);
      requestThumbnail(videoDuration - frameStep / 2, originDstRect, originSrcRect, false, true);
    }

  }

  public final void requestThumbnail(int m_index, Rect originDstRect, Rect originSrcRect,
      boolean first, boolean last) {
    // If a bitmap is already present, only a redraw is posted. If there is no entry, a null-bitmap
    // placeholder goes in before decoding is queued. An existing placeholder means a pending or
    // failed decode, so repeat requests for that time are dropped.
    synchronized (thumbnails) {
      Bitmap bitmap = getThumbnail(m_index);
      if (bitmap != null) {
        refreshHandler.sendEmptyMessage(WHAT_REFRESH_VIEW);
      } else if (thumbnails.get(m_index) == null) {
        putThumbnail(m_index, originDstRect, originSrcRect, first, last, bitmap);
        getThreadPool().execute(() ->
            decodeFrame(m_index, originDstRect, originSrcRect, first, last));
      }
    }
  }

  public Bitmap getThumbnail(Integer s) {
    synchronized (thumbnails) {
      final ThumbnailModel item = thumbnails.get(s);
      return item != null ? item.bitmap : null;
    }
  }

  private void decodeFrame(final int m_index, final Rect originDstRect, final Rect originSrcRect,
      final boolean first, final boolean last) {
    // Glide's frame option takes microseconds, so the millisecond index is multiplied by 1000.
    final long timestamp = m_index * 1000L;
    try {
      RequestOptions xd = new RequestOptions().frame(timestamp);
      // This blocks on the pool thread until the frame is decoded at thumbnail size. On failure
      // the placeholder stays, so that time is not requested again.
      Bitmap temp = Glide.with(this).asBitmap().load(videoTrack.getPath())
          .apply(xd).submit(thumbWidth, thumbHeight).get();
      //存帧
      putThumbnail(m_index, originDstRect, originSrcRect, first, last, temp);
      //发送去界面显示
      refreshHandler.sendEmptyMessage(WHAT_REFRESH_VIEW);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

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

  public final void init(Context context) {
    thumbnails = new HashMap<>();
  }

  /**
   * 停止检索终端效果和清除所有的截图
   */
  public void release() {
    //清理资源
    if (retriever != null) {
      // The pool is stopped with shutdownNow, which interrupts running decodes. The cached bitmaps
      // are then recycled and cleared under the lock, and the emptied view is redrawn.
      retriever.resetProject();
      retriever = null;
    }
    if (threadPool != null) {
      threadPool.shutdownNow();
      threadPool = null;
    }
    //清空缓存
    synchronized (thumbnails) {
      for (Map.Entry<Integer, ThumbnailModel> value : thumbnails.entrySet()) {
        final ThumbnailModel thumbnailModel = value.getValue();
        if (thumbnailModel != null) {
          thumbnailModel.recycle();
        }
      }
      thumbnails.clear();
    }
      invalidate();
  }

  public final void putThumbnail(final Integer key, final Rect originDstRect, final Rect originSrcRect,
      final boolean first, final boolean last, final Bitmap val) {
    // put replaces the earlier model under the same key, which is how a decoded frame takes over
    // from its placeholder.
    final ThumbnailModel model = new ThumbnailModel(key, originDstRect, originSrcRect,
        first, last);
    model.bitmap = val;
    synchronized (thumbnails) {
      thumbnails.put(key, model);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    //逐帧渲染
    synchronized (thumbnails) {
      // HashMap iteration order is not time order, but each model carries its own destination
      // rect. Placeholders and recycled bitmaps are skipped, leaving gaps.
      if (thumbnails.size() > 0) {
        for (Map.Entry<Integer, ThumbnailModel> value : thumbnails
            .entrySet()) {
          final ThumbnailModel thumbnailModel = value.getValue();
          if (thumbnailModel != null && thumbnailModel.bitmap != null && !thumbnailModel.bitmap
              .isRecycled()) {
            canvas.drawBitmap(thumbnailModel.bitmap, null,
                thumbnailModel.dstRect, null);
          }
        }
      }
    }
  }
}
