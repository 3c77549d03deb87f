package com.rd.standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.MGroup;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's native library ("RdVECore"), which cannot be had here (see
 * README). EnhanceVideoEditor's former native methods hand on to one instance per editor. It keeps
 * the engine's event protocol: events go back through the editor's postEventFromNative (1 prepared,
 * 2 completion, 5 video size, 100 error, 200 info with 202 = restart on auto-repeat).
 * Preview is a clock on the main looper (uptimeMillis, which Robolectric drives); the duration is the
 * latest timeline end of the sources; a snapshot draws the visual sources active at the asked time
 * (images decoded from their files, video frames from MediaMetadataRetriever or jcodec). There is
 * no GL output and no export here: save reports RESULT_CORE_API_CALL_FAILED with nothing written.
 */
public final class StandInEngine {

    /** The editor's postEventFromNative, bound to its weak reference. */
    public interface EventSink {
        Object post(int what, int arg1, int arg2, Object obj);
    }

    private static boolean initialized;

    private final EventSink sink;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final List<M> sources = new ArrayList<>();
    private final List<M> audios = new ArrayList<>();
    private int width, height;
    private boolean prepared, playing, autoRepeat, snapshotMode;
    private int basePosition;
    private long startedAt;
    private int nsLevel = -1;

    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            if (!playing)
                return;
            if (autoRepeat) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                sink.post(200, 202, 0, null);
                scheduleEnd();
            } else {
                playing = false;
                basePosition = getDuration();
                sink.post(2, 0, 0, null);
            }
        }
    };

    public StandInEngine(EventSink sink) {
        this.sink = sink;
    }

    public static void init(boolean debug, String logPath, String[] appInfo, Object assets) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static int getMediaInfo(String path, int[] video, int[] audio, String[] names) {
        return MediaProbe.probe(path, video, audio);
    }

    // ---- sources ----

    public int addDataSource(M source) {
        if (source == null)
            return -4;
        sources.add(source);
        return 0;
    }

    public int addAudioSource(M source, boolean sort) {
        if (!(source instanceof AudioObject))
            return -4;
        audios.add(source);
        return 0;
    }

    public int updateDataSource(M oldSource, M newSource, M reference, boolean imageChanged, boolean audioOnly) {
        int index = sources.indexOf(oldSource);
        if (index >= 0)
            sources.remove(index);
        if (newSource != null)
            sources.add(index >= 0 ? index : sources.size(), newSource);
        return 0;
    }

    public List<M> getSources() {
        return sources;
    }

    public List<M> getAudioSources() {
        return audios;
    }

    // ---- playback ----

    public int prepare(int width, int height, int fps, int flags) {
        this.width = width;
        this.height = height;
        prepared = true;
        return 0;
    }

    public void prepareAsync(int width, int height, int fps, int frames, boolean useCover) {
        prepare(width, height, fps, 0);
        sink.post(5, width, height, null);
        sink.post(1, 0, 0, null);
    }

    /**
     * Where each source plays, {from, to} in ms: its own timeline range when it has one; visual
     * sources without one follow each other from 0 in the order they were added, sounds without
     * one start at 0.
     */
    private int[] placement(M m, int[] cursor) {
        if (m.getTimelineTo() > m.getTimelineFrom())
            return new int[]{m.getTimelineFrom(), m.getTimelineTo()};
        if (!(m instanceof VisualM))
            return new int[]{0, m.getDuration()};
        int[] range = {cursor[0], cursor[0] + m.getDuration()};
        cursor[0] = range[1];
        return range;
    }

    /** The latest end on the timeline of all sources, in ms. */
    public int getDuration() {
        int duration = 0;
        int[] cursor = {0};
        for (M m : sources)
            duration = Math.max(duration, placement(m, cursor)[1]);
        for (M m : audios)
            duration = Math.max(duration, placement(m, cursor)[1]);
        return duration;
    }

    public int getCurrentPosition() {
        if (!playing)
            return basePosition;
        return (int) Math.min(getDuration(), basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (!prepared || playing)
            return;
        if (basePosition >= getDuration())
            basePosition = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    private void scheduleEnd() {
        clock.removeCallbacks(endReached);
        clock.postDelayed(endReached, Math.max(0, getDuration() - getCurrentPosition()));
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        clock.removeCallbacks(endReached);
    }

    public void stop() {
        pause();
        basePosition = 0;
    }

    public void seekTo(int msec, int isFinish) {
        basePosition = Math.max(0, Math.min(msec, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (playing)
            scheduleEnd();
    }

    public int setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
        return 0;
    }

    public int setAudioNsLevel(int level) {
        nsLevel = level;
        return 0;
    }

    public int refresh() {
        return prepared ? 0 : -1;
    }

    public void reset() {
        stop();
        sources.clear();
        audios.clear();
        prepared = false;
        snapshotMode = false;
    }

    public void release() {
        reset();
    }

    // ---- saving: not part of this stand-in yet ----

    public int setSaveParam(int[] video, int[] audio, double aspect, int mode) {
        return 1;
    }

    public int save(String path, String reversePath, double diskFreeMb) {
        sink.post(200, 101, 0, null);
        sink.post(200, 102, -7, null);
        return -7;
    }

    public int getSavingProgress() {
        return 0;
    }

    public int cancelSave() {
        return 0;
    }

    // ---- snapshots ----

    /** type 0 or 4 enters snapshot mode, 2 leaves it, 1 draws the frame at time (ms) into bitmap. */
    public int getSnapshot(int type, int time, Bitmap bitmap) {
        if (type == 0 || type == 4) {
            snapshotMode = true;
            return 0;
        }
        if (type == 2) {
            snapshotMode = false;
            return 0;
        }
        if (bitmap == null)
            return -4;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        int[] cursor = {0};
        for (M m : sources) {
            int[] range = placement(m, cursor);
            drawActive(canvas, m, time, range[0], range[1]);
        }
        return 0;
    }

    /** Draws m, placed at [from, to] on the timeline, when time falls in it. */
    private void drawActive(Canvas canvas, M m, int time, int from, int to) {
        if (time < from || time > to || !(m instanceof VisualM))
            return;
        int t = time - from;
        if (m instanceof MGroup) {
            MGroup group = (MGroup) m;
            for (int i = 0; i < group.getChildCount(); i++) {
                M child = group.getChildAt(i);
                drawActive(canvas, child, t, child.getTimelineFrom(), child.getTimelineTo());
            }
            return;
        }
        Bitmap frame = m instanceof VideoObject
                ? videoFrame(m.getMediaFilePath(), m.getTimeStart() + t)
                : m instanceof ImageObject ? decode(m.getMediaFilePath()) : null;
        if (frame == null)
            return;
        int angle = ((VisualM) m).getAngle();
        if (angle % 360 != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(angle);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), rotate, true);
        }
        Rect src = ((VisualM) m).getClipRectangleStart();
        if (src.isEmpty())
            src = new Rect(0, 0, frame.getWidth(), frame.getHeight());
        canvas.drawBitmap(frame, src, showRect(m, src, canvas.getWidth(), canvas.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /** The show rectangle (fractions of the output or pixels), else the source fitted and centred. */
    private static RectF showRect(M m, Rect src, int w, int h) {
        RectF show = m.getShowRectangleF();
        if (show != null && !show.isEmpty()) {
            if (show.right <= 1f && show.bottom <= 1f)
                return new RectF(show.left * w, show.top * h, show.right * w, show.bottom * h);
            return new RectF(show);
        }
        Rect fit = new Rect();
        M.getClipSrcRect(w, h, src.width() / (float) src.height(), fit);
        return new RectF(fit);
    }

    private static Bitmap decode(String path) {
        if (path == null)
            return null;
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap videoFrame(String path, int ms) {
        if (path == null)
            return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(ms * 1000L);
            if (frame != null)
                return frame;
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        try {
            Picture picture = FrameGrab.getFrameAtSec(new File(path), ms / 1000.0);
            return picture == null ? null : toBitmap(picture);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap toBitmap(Picture picture) {
        Picture rgb = picture;
        if (picture.getColor() != ColorSpace.RGB) {
            rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
            Transform transform = ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB);
            transform.transform(picture, rgb);
        }
        byte[] data = rgb.getPlaneData(0);
        int w = rgb.getWidth(), h = rgb.getHeight();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int r = data[3 * i] + 128, g = data[3 * i + 1] + 128, b = data[3 * i + 2] + 128;
            pixels[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** A still of a file (image, or a video's first frame) fitted into bitmap. */
    public static int getFileSnapshot(String path, Bitmap bitmap, int color, boolean reload) {
        Bitmap frame = decode(path);
        if (frame == null)
            frame = videoFrame(path, 0);
        if (frame == null || bitmap == null)
            return -1;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Rect fit = new Rect();
        M.getClipSrcRect(bitmap.getWidth(), bitmap.getHeight(), frame.getWidth() / (float) frame.getHeight(), fit);
        canvas.drawBitmap(frame, null, fit, new Paint(Paint.FILTER_BITMAP_FLAG));
        return 0;
    }
}
