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
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video engine's native library ("RdVECore"), which cannot be had here (see
 * README). EnhanceVideoEditor's former native methods hand on to one instance per editor. It keeps
 * the engine's event protocol: events go back through the editor's postEventFromNative (1 prepared,
 * 2 completion, 5 video size, 100 error, 200 info with 202 = restart on auto-repeat).
 * Preview is a clock on the main looper (uptimeMillis, which Robolectric drives); the duration is the
 * latest timeline end of the sources; a snapshot draws the visual sources active at the asked time
 * (images decoded from their files, video frames from MediaMetadataRetriever or jcodec). A save
 * draws every frame the same way and encodes them into a real MP4 (see save). There is no GL output.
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
    private int[] saveVideo, saveAudio;
    private volatile boolean saving, cancelRequested;
    private volatile int saveProgress;
    /** The video readers of the running save, else null. */
    private Map<String, FrameReader> readers;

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
     * one start at 0, and an overlay (SEO) without one (its end 0) spans the project (to -1).
     */
    private int[] placement(M m, int[] cursor) {
        if (m.getTimelineTo() > m.getTimelineFrom())
            return new int[]{m.getTimelineFrom(), m.getTimelineTo()};
        if (m instanceof SEO && m.getTimelineTo() == 0)
            return new int[]{0, -1};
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

    // ---- saving ----

    /**
     * Keeps the save configs (VideoConfig / AudioConfig layout); a null array keeps the last one.
     * Returns 1, as the editor wants a value above 0.
     */
    public int setSaveParam(int[] video, int[] audio, double aspect, int mode) {
        if (video != null)
            saveVideo = video.clone();
        if (audio != null)
            saveAudio = audio.clone();
        return 1;
    }

    /**
     * Writes path as an MP4: the project's frames at the saved size and frame rate, for the length
     * of the timeline, drawn as a snapshot draws them and encoded by jcodec's H.264 encoder; the
     * WAV or MP3 music as a 16-bit PCM track at the saved audio rate. It runs on a thread of its own,
     * which posts 101 as it starts and, at the end, 103 (progress) and 102 with the result; the
     * editor polls the progress in between, and cancelSave stops it. A cancel (-8) or a failure
     * leaves no file; a source that cannot be read returns its code at once and reports nothing.
     */
    public int save(String path, String reversePath, double diskFreeMb) {
        int duration = getDuration();
        if (path == null || saveVideo == null || saveVideo[5] <= 0 || saveVideo[6] <= 0 || duration <= 0)
            return -4;
        int unreadable = unreadable(sources);
        if (unreadable == 0)
            unreadable = unreadable(audios);
        if (unreadable != 0)
            return unreadable;
        int width = saveVideo[5], height = saveVideo[6];
        int fps = saveVideo[4] > 0 ? saveVideo[4] : 30;
        int frames = Math.max(1, Math.round(duration * fps / 1000f));
        File file = new File(path);
        cancelRequested = false;
        saving = true;
        saveProgress = 0;
        readers = new HashMap<>();
        new Thread(() -> write(file, width, height, fps, frames), "StandInEngine save").start();
        return 0;
    }

    private void write(File file, int width, int height, int fps, int frames) {
        sink.post(200, 101, 0, null);
        int result = 0;
        try (Mp4Writer writer = new Mp4Writer(file, width, height, fps)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            int[] pixels = new int[width * height];
            Picture rgb = Picture.create(width, height, ColorSpace.RGB);
            Picture yuv = Picture.create(width, height, ColorSpace.YUV420J);
            Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, ColorSpace.YUV420J);
            for (int i = 0; i < frames && !cancelRequested; i++) {
                drawFrame(new Canvas(bitmap), (int) (i * 1000L / fps));
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                byte[] data = rgb.getPlaneData(0);
                for (int p = 0; p < pixels.length; p++) {
                    data[3 * p] = (byte) (((pixels[p] >> 16) & 0xFF) - 128);
                    data[3 * p + 1] = (byte) (((pixels[p] >> 8) & 0xFF) - 128);
                    data[3 * p + 2] = (byte) ((pixels[p] & 0xFF) - 128);
                }
                toYuv.transform(rgb, yuv);
                writer.addFrame(yuv);
                saveProgress = (i + 1) * 1000 / frames;
            }
            if (!cancelRequested) {
                short[] music = mixMusic(frames * 1000L / fps);
                if (music != null)
                    writer.addPcm(music, saveRate(), saveChannels());
                writer.finish();
            }
        } catch (Exception e) {
            result = -264;
        } finally {
            for (FrameReader reader : readers.values())
                reader.close();
            readers = null;
            if (cancelRequested)
                result = -8;
            saving = false;
        }
        if (result != 0)
            file.delete();
        else
            sink.post(200, 103, 0, null);
        sink.post(200, 102, result, null);
    }

    /** RESULT_CORE_ERROR_LOAD_VIDEO / _LOAD_IMAGE / _DECODE_AUDIO for a source file that cannot be read, else 0. */
    private static int unreadable(List<M> list) {
        for (M m : list) {
            if (m instanceof MGroup) {
                List<M> children = new ArrayList<>();
                for (int i = 0; i < ((MGroup) m).getChildCount(); i++)
                    children.add(((MGroup) m).getChildAt(i));
                int code = unreadable(children);
                if (code != 0)
                    return code;
                continue;
            }
            String path = m.getMediaFilePath();
            if (path == null || new File(path).canRead())
                continue;
            if (m instanceof VideoObject)
                return -275;
            if (m instanceof ImageObject)
                return -274;
            if (m instanceof AudioObject)
                return -267;
        }
        return 0;
    }

    private int saveRate() {
        return saveAudio != null && saveAudio[0] > 0 ? saveAudio[0] : 44100;
    }

    private int saveChannels() {
        return saveAudio != null && saveAudio[1] > 0 ? Math.min(2, saveAudio[1]) : 2;
    }

    /**
     * The WAV and MP3 sounds placed on the timeline, summed into interleaved 16-bit samples of
     * lengthMs at the save rate and channels (each from its source offset, nearest sample); null
     * without any.
     */
    private short[] mixMusic(long lengthMs) {
        int rate = saveRate(), channels = saveChannels();
        int total = (int) (lengthMs * rate / 1000);
        int[] mix = null;
        int[] cursor = {0};
        List<M> all = new ArrayList<>(sources);
        all.addAll(audios);
        for (M m : all) {
            int[] range = placement(m, cursor);
            if (!(m instanceof AudioObject))
                continue;
            int[] format = new int[2];
            short[] pcm = MediaProbe.readSound(m.getMediaFilePath(), format);
            if (pcm == null)
                continue;
            if (mix == null)
                mix = new int[total * channels];
            int from = (int) ((long) range[0] * rate / 1000), to = (int) Math.min(total, (long) range[1] * rate / 1000);
            for (int s = Math.max(0, from); s < to; s++) {
                long source = (long) m.getTimeStart() * format[0] / 1000 + (long) (s - from) * format[0] / rate;
                if (source * format[1] + format[1] > pcm.length)
                    break;
                for (int c = 0; c < channels; c++)
                    mix[s * channels + c] += pcm[(int) source * format[1] + Math.min(c, format[1] - 1)];
            }
        }
        if (mix == null)
            return null;
        short[] out = new short[mix.length];
        for (int i = 0; i < mix.length; i++)
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mix[i]));
        return out;
    }

    /** Thousandths of the running or last save. */
    public int getSavingProgress() {
        return saveProgress;
    }

    /** Stops a running save (from another thread); there is nothing to stop once it has ended. */
    public int cancelSave() {
        if (!saving)
            return -1;
        cancelRequested = true;
        return 0;
    }

    /** Reads one video's frames forward during a save, reopening it only for an earlier time. */
    private static final class FrameReader {
        private final String path;
        private SeekableByteChannel channel;
        private FrameGrab grab;
        private PictureWithMetadata next;
        private Bitmap shown;
        private double shownAt = -1;

        FrameReader(String path) {
            this.path = path;
        }

        Bitmap frameAt(double seconds) {
            try {
                if (grab == null || seconds < shownAt) {
                    close();
                    channel = NIOUtils.readableChannel(new File(path));
                    grab = FrameGrab.createFrameGrab(channel);
                    next = grab.getNativeFrameWithMetadata();
                    shown = null;
                    shownAt = -1;
                }
                while (next != null && (shown == null || next.getTimestamp() <= seconds)) {
                    shown = toBitmap(next.getPicture());
                    shownAt = next.getTimestamp();
                    next = grab.getNativeFrameWithMetadata();
                }
                return shown;
            } catch (Exception e) {
                return null;
            }
        }

        void close() {
            NIOUtils.closeQuietly(channel);
            grab = null;
        }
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
        drawFrame(new Canvas(bitmap), time);
        return 0;
    }

    /** The visual sources active at time (ms) over black. */
    private void drawFrame(Canvas canvas, int time) {
        canvas.drawColor(Color.BLACK);
        int[] cursor = {0};
        for (M m : sources) {
            int[] range = placement(m, cursor);
            drawActive(canvas, m, time, range[0], range[1]);
        }
    }

    /** Draws m, placed at [from, to] on the timeline, when time falls in it. */
    private void drawActive(Canvas canvas, M m, int time, int from, int to) {
        if (time < from || time > to && to >= 0 || !(m instanceof VisualM))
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
                ? readers != null ? reader(m.getMediaFilePath()).frameAt((m.getTimeStart() + t) / 1000.0)
                : videoFrame(m.getMediaFilePath(), m.getTimeStart() + t)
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
        RectF show = showRect(m, src, canvas.getWidth(), canvas.getHeight());
        if (show != null)
            canvas.drawBitmap(frame, src, show, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * The show rectangle (fractions of the output or pixels), else the source fitted and centred;
     * null (nothing shown) for a rectangle whose edges are back to front.
     */
    private static RectF showRect(M m, Rect src, int w, int h) {
        RectF show = m.getShowRectangleF();
        if (show != null && (show.left > show.right || show.top > show.bottom))
            return null;
        if (show != null && !show.isEmpty()) {
            if (show.right <= 1f && show.bottom <= 1f)
                return new RectF(show.left * w, show.top * h, show.right * w, show.bottom * h);
            return new RectF(show);
        }
        Rect fit = new Rect();
        M.getClipSrcRect(w, h, src.width() / (float) src.height(), fit);
        return new RectF(fit);
    }

    private FrameReader reader(String path) {
        FrameReader reader = readers.get(path);
        if (reader == null)
            readers.put(path, reader = new FrameReader(path));
        return reader;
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
