/*
 * A video preview frame that stacks an EnhancePlaybackView under a caption overlay (wordLayout
 * inside previewContainer). Most controls pass straight to the playback view, and its millisecond
 * times are turned into float seconds. Sources are queued in dataSources and handed over by
 * addDataSources. setOnPlaybackListener wraps the caller's PlaybackListener, so each position
 * report first applies the playback-range loop and updateWords. On prepare, the wrapper sizes the
 * caption container's aspect ratio, and errors pass through handlePlayerError before reaching the
 * listener. cleanUp and resetAll both clear the queue and reset the composer, and cleanUp also
 * drops both listeners.
 */
package com.c.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.c.lib.ui.PFrameLayout;
import com.rd.xpk.editor.EnhancePlaybackView;
import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CustomFilter;
import unnamed.Logger2;
import unnamed.AspectMode;
import unnamed.CaptionObject;
import unnamed.DeviceSupport;
import unnamed.VirtualVideoComposer;
import unnamed.ExportException;

/**
 * <p> 视频预览视图，包含播放视图和字幕层。
 */
public final class VirtualVideoView extends FrameLayout {
    
    /**
     * Callbacks for the caller; the wrapper set up in setOnPlaybackListener calls these, and only
     * while this object is the stored playbackListener.
     */
    public static abstract class PlaybackListener {

        public abstract void onCompletion();

        public abstract void onPosition(float time);

        public abstract boolean onError(int what, int extra);

        /**
         * By default the message is dropped and error and what are passed on as onError(what,
         * extra); handlePlayerError and reset both report through here, so a subclass must
         * override this to see the message.
         */
        public boolean dispatchError(int error, int what, String message) {

            return onError(error, what);
        }

        public abstract void onPrepared();
    }

    public String logTag = VirtualVideoView.class.getSimpleName();
    /**
     * 宽高比
     */
    public float previewAspectRatio = 0.f;

    /**
     * A value of 0 or less means no explicit maximum; getPreviewMaxWH then works one out from the
     * screen width, and setPreviewParams only applies its own maxWH in that case.
     */
    public int previewMaxWH = 0;

    // 数据源集合
    public List<M> dataSources = new ArrayList<M>();
    /**
     * Only used to flush filters after a seek or on completion; cleanUp and resetAll set it back
     * to null.
     */
    public VirtualVideoComposer virtualVideoCallback = null;
    /**
     * Created on first use by getVirtualVideo; cleanUp and setAudioNsLevel read the field directly
     * so that they never create it.
     */
    public VirtualVideoComposer virtualVideo;
    /**
     * Besides choosing the playback layout mode, this is read at prepare time to decide where the
     * caption container takes its aspect ratio from.
     */
    public AspectMode aspectRatioFitMode = AspectMode.KEEP_ASPECTRATIO;

    public int backgroundColor;

    public final EnhancePlaybackView playbackView;
    public PlaybackListener playbackListener;

    /**
     * Caption overlay: updateWords removes any child whose tag is not a CaptionObject.
     */
    public FrameLayout wordLayout;
    public PFrameLayout previewContainer;

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The playback view is built from this view's own XML attributes.
        final EnhancePlaybackView playbackView = new EnhancePlaybackView(context, attrs);
        this.playbackView = playbackView;

        addView(playbackView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 保持宽高比容器
        previewContainer = new PFrameLayout(context, null);
        wordLayout = new FrameLayout(context);

        // The caption container gets full width and wrap-content height, and is centred in this
        // frame.
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rlp.gravity = Gravity.CENTER;

        LayoutParams mfl = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        previewContainer.addView(wordLayout, mfl);
        // Added after the playback view, so the caption container is drawn above the video.
        addView(previewContainer, rlp);

        // 请求原生 Audio Focus
        setRequestAudioFocus(true);
    }

    /**
     * Holds the playback view's lock while adding. The queue is not cleared here, so a second call
     * hands the same sources over again.
     */
    public void addDataSources() {
        synchronized (playbackView) {
            for (M ipcmSource : dataSources) {
                playbackView.addDataSource(ipcmSource);
            }
        }
    }

    /**
     * 获取预览工具
     *
     * @return EnhancePlaybackView
     */
    public EnhancePlaybackView getEditor() {
        return playbackView;
    }

    /**
     * 设置预览参数
     *
     * @param maxWH       未设置预览最大宽高时使用的最大宽或高
     * @param aspectRatio 宽高比
     * @param calcSquare  是否按正方形计算
     */
    public void setPreviewParams(int maxWH, float aspectRatio, boolean calcSquare) {
        // An explicit maximum from setPreviewSize wins over maxWH; the aspect ratio and square
        // flag are always applied.
        if (previewMaxWH <= 0) {
            playbackView.setMaximumWH(maxWH);
        }
        playbackView.setFixedAspectRatio(aspectRatio);
        playbackView.setCalcSquare(calcSquare);
    }

    public void setVirtualVideoCallback(VirtualVideoComposer callback) {
        this.virtualVideoCallback = callback;
    }

    public void addDataSource(M source) {
        dataSources.add(source);
    }

    public AspectMode getAspectRatioFitMode() {
        return aspectRatioFitMode;
    }


    public int getAudioNsLevel() {
        return playbackView.getAudioNsLevel();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Example: 1500 ms gives 1.5f.
     */
    public float getCurrentPosition() {
        // 毫秒 转 浮点秒 精度毫秒单位
        return playbackView.getCurrentPosition() / 1000.0f;
    }

    public float getDuration() {
        // 毫秒 转 浮点秒 精度毫秒单位
        return playbackView.getDuration() / 1000.0f;
    }

    public EnhancePlaybackView getPlaybackView() {
        return playbackView;
    }

    /**
     * 获取宽高比
     *
     * @return 宽高比
     */
    public float getPreviewAspectRatio() {
        return previewAspectRatio;
    }

    /**
     * A width of 1080 px gives min(1080, 960) = 960. A width of 720 px gives 720, which is under
     * 960, so min(640, 720) = 640. A width of 480 px gives 480. Screens narrower than 960 are
     * therefore capped at 640.
     */
    public int getPreviewMaxWH() {

        if (previewMaxWH > 0) {
            return previewMaxWH;
        }
        // 保持宽高比后的最大值
        int maxSize = Math.min(DeviceSupport.getDisplayMetrics().widthPixels, 960);
        if (maxSize < 960) {
            maxSize = Math.min(640, DeviceSupport.getDisplayMetrics().widthPixels);
        }
        return maxSize;
    }

    public int getVideoHeight() {
        return playbackView.getVideoHeight();
    }

    public int getVideoWidth() {
        return playbackView.getVideoWidth();
    }

    /**
     * 虚拟剪辑对象
     *
     * @return VirtualVideo 剪辑处理对象
     */
    public VirtualVideoComposer getVirtualVideo() {
        // Once created it is kept, so resetAll always ends up with a composer, creating one if
        // needed.
        if (virtualVideo == null) {
            virtualVideo = new VirtualVideoComposer();
        }
        return virtualVideo;
    }

    public FrameLayout getWordLayout() {
        return wordLayout;
    }

    /**
     * 移除已准备的文件源。
     *
     * @param source   文件源
     * @param resetAll 是否全量初始化
     * @return 成功 true 失败 false
     */
    public boolean removePreparedSource(VisualM source, boolean resetAll) {
        return playbackView.removePreparedSource(source, resetAll);
    }

    /**
     * The playback is reset first, then the composer restarts the preview on this view. An
     * ExportException reaches the listener as code -11, the same code handlePlayerError passes on
     * unchanged.
     */
    public void reset() {

        playbackView.reset();

        try {
            getVirtualVideo().startPreview(this);
        } catch (ExportException ex) {
            if (playbackListener != null) {
                playbackListener.dispatchError(-11, 0, ex.getMessage());
            }
        }
    }

    /**
     * The project is reset only if a composer already exists, so none is created just to be reset.
     * The playback view keeps the wrapper listener, but with playbackListener null the wrapper
     * stops forwarding.
     */
    public void cleanUp() {
        Logger2.info(logTag, "cleanUp ");
        if (virtualVideo != null) {
            getVirtualVideo().resetProject();
        }
        dataSources.clear();
        playbackView.cleanUp();
        aspectRatioFitMode = AspectMode.KEEP_ASPECTRATIO;

        playbackListener = null;
        virtualVideoCallback = null;
    }

    /**
     * 是否正在播放中
     *
     * @return true:播放中
     */
    public boolean isPlaying() {
        return playbackView.isPlaying();
    }

    public void pause() {
        Logger2.info(logTag, "pause");
        playbackView.pause();
    }

    public void refresh() {
        playbackView.refresh();
    }

    /**
     * IGNORE, KEEP and KEEP_EXPANDING map to layout modes 0, 1 and 2. For null or any other value
     * the field is stored but the playback view's layout mode is left as it was.
     */
    public void setAspectRatioFitMode(AspectMode aspectRatioFitMode) {
        Logger2.info(logTag, "AspectRatioFitMode :" + (aspectRatioFitMode != null ? aspectRatioFitMode : "null"));
        this.aspectRatioFitMode = aspectRatioFitMode;
        if (this.aspectRatioFitMode == AspectMode.IGNORE_ASPECTRATIO) {
            playbackView.setLayoutMode(0);
        } else if (this.aspectRatioFitMode == AspectMode.KEEP_ASPECTRATIO) {
            playbackView.setLayoutMode(1);
        } else if (this.aspectRatioFitMode == AspectMode.KEEP_ASPECTRATIO_EXPANDING) {
            playbackView.setLayoutMode(2);
        }
    }

    public void setAutoRepeat(boolean repeat) {
        Logger2.info(logTag, "setAutoRepeat :" + repeat);
        playbackView.setAutoRepeat(repeat);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        playbackView.setBackgroundColor(color);
    }

    public void setClearFirst(boolean clearFirst) {
        Logger2.info(logTag, "setClearFirst :" + clearFirst);
        playbackView.setClearFirst(clearFirst);
    }

    /**
     * Adapts the composer's ProgressListener to the editor's InfoListener; null removes the
     * current one.
     */
    public void setOnInfoListener(final VirtualVideoComposer.ProgressListener listener) {
        if (listener == null) {
            playbackView.setOnInfoListener(null);
        } else {
            playbackView.setOnInfoListener(new EnhanceVideoEditor.InfoListener() {
                @Override
                public boolean onInfo(EnhanceVideoEditor mp, int what, int extra, Object obj) {
                    return listener.onProgress(what, extra, obj);
                }
            });
        }
    }

    /**
     * The field and the playback view's listener are always set together. The wrapper reads the
     * field on every callback, so replacing it takes effect immediately.
     */
    public void setOnPlaybackListener(PlaybackListener listener) {

        if (listener == null) {
            playbackView.setOnPlaybackListener(null);
            this.playbackListener = null;
        } else {
            this.playbackListener = listener;
            playbackView.setOnPlaybackListener(new EnhancePlaybackView.OnPlaybackListener() {

                @Override
                public void onGetCurrentPosition(EnhancePlaybackView object, int posi) {

                    // Example: with a range of 2 to 5 s and posi 5010, time is 5.01 ≥ 5, so
                    // playback seeks to 2 and reports 2. With the default range of 0 to 0, the
                    // check is off.
                    float time = posi / 1000.0f;
                    // Past the end of a playback range, playback goes back to its start.
                    if (rangeEnd > rangeStart && time >= rangeEnd) {
                        seekTo(rangeStart);
                        time = rangeStart;
                    }
                    updateWords(time);
                    if (playbackListener != null) {
                        playbackListener.onPosition(time);
                    }
                }

                @Override
                public void onPlayerCompletion(EnhancePlaybackView object) {

                    // Flushed before the caller hears of completion.
                    if (virtualVideoCallback != null) {
                        virtualVideoCallback.flushFilters();
                    }

                    if (playbackListener != null) {
                        playbackListener.onCompletion();
                    }
                }

                @Override
                public boolean onPlayerError(EnhancePlaybackView object, int what, int extra) {
                    // No message is available from the player, so null is passed.
                    return handlePlayerError(what, extra, null);
                }

                @Override
                public void onPlayerPrepared(EnhancePlaybackView object) {

                    // 扩展模式按视图尺寸计算宽高比，其余按视频流的宽高计算
                    if (aspectRatioFitMode == AspectMode.KEEP_ASPECTRATIO_EXPANDING) {
                        if (previewContainer != null) {
                            // Adding 0.0f forces float division: 1080×1920 gives 0.5625 rather
                            // than 0. A zero height gives Infinity, or NaN if both sides are zero.
                            previewContainer.setAspectRatio(playbackView.getWidth() / (playbackView.getHeight() + 0.0f));
                        }
                    } else {
                        if (previewContainer != null) {
                            previewContainer.setAspectRatio(playbackView.getVideoWidth() / (playbackView.getVideoHeight() + 0.0f));
                        }
                    }

                    if (playbackListener != null) {
                        playbackListener.onPrepared();
                    }
                }
            });
        }
    }

    /**
     * maxWH 0 sets previewMaxWH back to 0 and clears an earlier explicit maximum, but the playback
     * view's last maximum is not reset.
     */
    public void setPreviewAspectRatio(float aspectRatio) {
        setPreviewSize(0, aspectRatio);
    }

    /**
     * 设置预览帧率
     *
     * @param frameRate 限制在 0 到 30 之间
     */
    public void setPreviewFrameRate(int frameRate) {
        // Example: 60 becomes 30, and -5 becomes 0.
        playbackView.setPreviewFrameRate(Math.min(30, Math.max(0, frameRate)));
    }

    public void setReleasePlaybackOnPause(boolean releaseOnPause) {
        playbackView.setReleasePlaybackOnPause(releaseOnPause);
    }

    /**
     * 设置是否请求获取原生的 AudioFocus
     *
     * @param requestAudioFocus true 请求
     */
    public void setRequestAudioFocus(boolean requestAudioFocus) {
        playbackView.setRequestAudioFocus(requestAudioFocus);
    }

    @Deprecated
    public void setFilterType(int filterType) {
    }

    /**
     * 设置软解尺寸
     *
     * @param swCodecMax 软解限制最大
     */
    public void setSWDecoderSize(int swCodecMax) {
        playbackView.setSWDecoderSize(swCodecMax);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        playbackView.setZOrderMediaOverlay(isMediaOverlay);
    }

    public void setZOrderOnTop(boolean onTop) {
        playbackView.setZOrderOnTop(onTop);
    }

    /**
     * Registers the wrapped filter and returns the playback view's result.
     */
    public int registerCustomFilter(CustomFilter filter) {
        return playbackView.registerCustomFilter(filter.getFilter());
    }

    /**
     * Unlike cleanUp, this keeps playbackListener and the fit mode, and resets the composer's
     * state rather than its project.
     */
    public void resetAll() {
        virtualVideoCallback = null;
        playbackView.reset();
        dataSources.clear();
        if (getVirtualVideo() != null)
            getVirtualVideo().resetState();
    }

    /**
     * Range in seconds, checked in the position callback, so looping only works while a playback
     * listener is set.
     */
    private float rangeStart, rangeEnd;

    /**
     * Plays from start (seconds) and back to start whenever end is reached; an end at or before
     * start plays the whole project.
     */
    public void setPlaybackRange(float start, float end) {
        // Stored before seeking, so the first position report already uses the new range.
        rangeStart = start;
        rangeEnd = end;
        seekTo(start);
    }

    public void seekTo(float seek) {
        seekToWithMode(seek, 0);
    }

    /**
     * Captions are updated even for a negative time, which is otherwise ignored. The mode is
     * clamped to 0 or 1, and seconds are truncated to milliseconds: 1.0005 s gives 1000.
     */
    public void seekToWithMode(float seek, int mode) {
        Logger2.debug(logTag, String.format(Locale.getDefault(), "seekTo:%.4f", seek));

        updateWords(seek);

        if (seek >= 0) {

            int SEEK_MODE = Math.max(0, Math.min(1, mode));

            playbackView.seekTo((int) (seek * 1000), SEEK_MODE);

            if (virtualVideoCallback != null) {
                virtualVideoCallback.flushFilters();
            }
        }
    }

    /**
     * 设置降噪参数
     *
     * @param level 降噪等级
     * @return true 设置成功 false 设置失败
     */
    public boolean setAudioNsLevel(int level) {

        // The composer only gets the level if it already exists. The return value reflects only
        // the playback view.
        if (virtualVideo != null) {
            virtualVideo.setAudioNsLevel(level);
        }
        return playbackView.setAudioNsLevel(level);
    }

    /**
     * 设置预览尺寸。
     * <li> 如果maxWH>0则作为预览时最大宽或高值。
     *
     * @param maxWH       最大宽或高的值
     * @param aspectRatio 宽高比
     */
    public void setPreviewSize(int maxWH, float aspectRatio) {

        // Stored even when 0, which switches getPreviewMaxWH back to the screen-based value; only
        // a positive value is pushed to the playback view.
        previewMaxWH = maxWH;

        playbackView.setFixedAspectRatio(aspectRatio);

        if (previewMaxWH > 0) {
            playbackView.setMaximumWH(maxWH);
        }

        previewAspectRatio = aspectRatio;
    }

    public void start() {
        Logger2.info(logTag, "start ");
        playbackView.start();
    }

    public void stop() {
        Logger2.info(logTag, "stop");
        playbackView.stop();
    }

    /**
     * 添加或者更新视频源
     *
     * @param source           文件源
     * @param curSource        当前源
     * @param requestPrepare   是否准备
     * @param manualRequestPre 是否手动准备
     * @return 操作成功与否
     */
    public boolean addOrUpdateSource(VisualM source, VisualM curSource, boolean requestPrepare, boolean manualRequestPre) {
        return playbackView.addOrUpdateSource(source, curSource, requestPrepare, manualRequestPre);
    }

    /**
     * @param what  信息码
     * @param extra 拓展码
     * @param msg   错误消息
     * @return 是否已处理错误
     */
    public boolean handlePlayerError(int what, int extra, String msg) {

        // The listed source-error codes pass through unchanged with extra. Any other code is
        // wrapped as -101, with the original code second and extra dropped. Example: what -3,
        // extra 5 becomes dispatchError(-101, -3, msg), then onError(-101, -3). Without a listener
        // the result is false.
        boolean dispatched = false;

        if (playbackListener != null) {

            switch (what) {

                case -2:

                case -4:

                case -9:

                case -7:

                case -10:

                case -11:
                    // 文件源错误，原样分发
                    dispatched = playbackListener.dispatchError(what, extra, msg);
                    break;
                default:
                    dispatched = playbackListener.dispatchError(-101, what, msg);
                    break;
            }
        }

        return dispatched;
    }

    /**
     * Runs on every seek and position report. Non-caption children are removed. Captions whose
     * start–end span, bounds included, does not contain sec leave edit mode. Example: a caption
     * from 1 to 3 leaves at 3.5 but stays at 3.
     */
    public final void updateWords(float sec) {

        final FrameLayout wordLayout = getWordLayout();

        int count = wordLayout.getChildCount();
        // 倒序遍历，移除子视图时不会跳过后续子视图
        for (int i = count - 1; i >= 0; i--) {
            View childView = wordLayout.getChildAt(i);
            if (childView != null) {
                Object tagObject = childView.getTag();
                if (tagObject instanceof CaptionObject) {
                    CaptionObject word = (CaptionObject) tagObject;
                    // 超出字幕显示时间时退出编辑
                    if (null != word && (word.getStartTime() > sec || sec > word.getEndTime())) {
                        word.exitEditMode(false);
                    }
                } else {
                    wordLayout.removeView(childView);
                }
            }
        }
    }
}
