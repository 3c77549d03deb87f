/*
 * Drives the video engine end to end under Robolectric's native graphics, on PNG, GIF, MP4 and WAV
 * files the tests write into a temporary folder. The engine is started before each test. Helpers
 * build a project of one scene per clip, a preview view whose listener records events, and
 * snapshots taken on a worker thread. Preview events and playback time move only when a test
 * advances the main looper with idle.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.renderscript.Matrix4f;

import com.c.core.VirtualVideoView;
import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.ShaderEffect;
import com.rd.xpk.editor.modal.VisualM;
import com.rd.xpk.editor.utils.ParcelBuffer;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

/**
 * The engine's jobs as the screens call them: start-up, probe, building a project, preview in a
 * VirtualVideoView and snapshots, on files the tests make.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEngineTest {

    /**
     * Gives each test a fresh folder for its media, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void startEngine() {
        app = RuntimeEnvironment.getApplication();
        // Initialises the engine before every test with a "studio" folder under the app's files
        // directory. The start-up test releases it first to see what happens without it.
        VideoCore.init(app, new File(app.getFilesDir(), "studio").getAbsolutePath(), "_", "_", null);
    }

    /**
     * Writes a bitmap of one solid colour as a PNG at quality 100 and returns its absolute path,
     * which serves as the media path.
     */
    private String png(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A 1x1 GIF of two frames shown 0.5 s and 0.7 s. */
    private String gif() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write("GIF89a".getBytes("US-ASCII"));
        b.write(new byte[]{1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 255, (byte) 255, (byte) 255});
        // Each delay writes one frame. GIF delays count hundredths of a second, so 50 + 70 make
        // the 1.2 s the probe test expects.
        for (int delay : new int[]{50, 70}) {
            b.write(new byte[]{0x21, (byte) 0xF9, 4, 0, (byte) delay, 0, 0, 0});
            b.write(new byte[]{0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0});
        }
        b.write(0x3B);
        File file = folder.newFile("anim.gif");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.toByteArray());
        }
        return file.getAbsolutePath();
    }

    /** A green H.264 MP4, 320x240, 25 frames at 10 fps (2.5 s). */
    private String mp4() throws IOException {
        File file = folder.newFile("clip.mp4");
        // 10 frames per second.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
        Picture picture = Picture.create(320, 240, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        // The plane holds R, G, B per pixel. Setting red and blue to the lowest signed byte and
        // green to the highest gives the green frames the project test checks.
        for (int i = 0; i < rgb.length; i += 3) {
            rgb[i] = -128;
            rgb[i + 1] = 127;
            rgb[i + 2] = -128;
        }
        // 25 frames at 10 fps make the 2.5 s duration asserted by the probe test.
        for (int i = 0; i < 25; i++)
            encoder.encodeNativeFrame(picture);
        // Must run before the file is read back, since it completes the file.
        encoder.finish();
        return file.getAbsolutePath();
    }

    /** 1.5 s of 16-bit mono silence at 8 kHz. */
    private String wav() throws IOException {
        // 8000 samples per second × 2 bytes × 1.5 s = 24,000 data bytes, written as × 3 / 2 to
        // stay in integers.
        int data = 8000 * 2 * 3 / 2;
        // A 44-byte header plus the data. allocate fills with zeros, so the samples are silence.
        // RIFF fields are little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8-byte header: 36 header bytes plus the
        // data.
        b.put("RIFF".getBytes("US-ASCII")).putInt(36 + data).put("WAVEfmt ".getBytes("US-ASCII"));
        // The fmt chunk: length 16, format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes per second
        // (8000 × 2), 2 bytes per frame and 16 bits per sample.
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16);
        // The data chunk's length. The samples that follow are the zeros already in the buffer.
        b.put("data".getBytes("US-ASCII")).putInt(data);
        File file = folder.newFile("music.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.getAbsolutePath();
    }

    /**
     * Image clips take their on-screen length from setImageDuration, in seconds.
     */
    private MediaClip image(String path, float seconds) {
        MediaClip clip = new MediaClip(app, path);
        clip.setImageDuration(seconds);
        return clip;
    }

    /**
     * Adds one scene per clip in argument order, which is the order the preview plays them.
     */
    private VirtualVideoComposer project(MediaClip... clips) {
        VirtualVideoComposer composer = new VirtualVideoComposer();
        for (MediaClip clip : clips)
            composer.addScene(VirtualVideoComposer.createScene().addMedia(clip));
        return composer;
    }

    /**
     * Runs the main looper's posted work for the given time; without it no preview callback or
     * playback step happens.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Events of a view, in order. */
    private static class Events extends VirtualVideoView.PlaybackListener {
        /**
         * Records completion, error and prepared events in order. position keeps only the last
         * reported time.
         */
        final List<String> seen = new ArrayList<>();
        float position;

        @Override
        public void onCompletion() {
            seen.add("completion");
        }

        @Override
        public void onPosition(float time) {
            position = time;
        }

        @Override
        public boolean onError(int what, int extra) {
            seen.add("error " + what);
            return true;
        }

        @Override
        public void onPrepared() {
            seen.add("prepared");
        }
    }

    private VirtualVideoView view(Events events) {
        VirtualVideoView view = new VirtualVideoView(app, null);
        view.setOnPlaybackListener(events);
        return view;
    }

    /**
     * Runs the snapshot on a new thread and joins it, because a snapshot on the main thread is
     * refused. It returns the centre pixel (32, 18) of a 64×36 bitmap.
     */
    private int snapshotColor(VirtualVideoComposer composer, float sec) throws InterruptedException {
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        AtomicBoolean done = new AtomicBoolean();
        Thread worker = new Thread(() -> done.set(composer.snapshot(app, sec, bitmap)));
        worker.start();
        worker.join();
        // The snapshot must report success, or the pixel read below would mean nothing.
        assertTrue(done.get());
        return bitmap.getPixel(32, 18);
    }

    @Test
    @Config(application = VideoApp.class)
    public void startUpLetsThePreviewPrepareInsteadOfFailingWithMinus10() throws IOException {
        // Releases the engine so the first preview runs without it and reports error -10.
        VideoCore.release();
        Events before = new Events();
        project(image(png("a.png", 64, 36, Color.RED), 1)).startPreview(view(before));
        assertEquals("[error -10]", before.seen.toString());

        ((VideoApp) RuntimeEnvironment.getApplication()).onCreate();
        // The app's onCreate must have initialised the engine again before the second preview
        // prepares.
        assertTrue(VideoCore.isInitialized());
        Events after = new Events();
        project(image(png("b.png", 64, 36, Color.RED), 1)).startPreview(view(after));
        // 10 ms of looper time is enough for the prepared event to be posted and delivered.
        idle(10);
        assertEquals("[prepared]", after.seen.toString());
    }

    @Test
    public void probeReadsImageGifAndMp4Headers() throws IOException {
        MediaClip picture = new MediaClip(app, png("p.png", 120, 80, Color.BLUE));
        assertEquals(MediaType.MEDIA_IMAGE_TYPE, picture.getMediaType());
        assertEquals(120, picture.getIntrinsicWidth());
        assertEquals(80, picture.getIntrinsicHeight());

        MediaClip gif = new MediaClip(app, gif());
        assertTrue(gif.isAnimated());
        // The frame delays of 0.5 s and 0.7 s add up to 1.2 s.
        assertEquals(1.2f, gif.getDuration(), 0.001f);

        String mp4 = mp4();
        MediaClip video = new MediaClip(app, mp4);
        assertEquals(MediaType.MEDIA_VIDEO_TYPE, video.getMediaType());
        assertEquals(320, video.getIntrinsicWidth());
        assertEquals(240, video.getIntrinsicHeight());
        assertEquals(2.5f, video.getDuration(), 0.001f);
        // The MP4 written by the encoder has no audio track.
        assertFalse(video.isHasAudio());
        assertEquals(2.5f, VirtualVideoComposer.getMediaDuration(mp4, null), 0.001f);
        assertEquals(1.5f, VirtualVideoComposer.getMediaDuration(wav(), null), 0.001f);
    }

    @Test
    public void aProjectPlaysItsScenesInOrderWithItsMusic() throws Exception {
        // Scenes last 2 s (red), 2.5 s (video) and 1 s (blue), so the total is 5.5 s. The music is
        // cut to its first 1 s, which the audio object reports as 1000 ms.
        VirtualVideoComposer composer = project(image(png("r.png", 64, 36, Color.RED), 2),
                new MediaClip(app, mp4()), image(png("b.png", 64, 36, Color.BLUE), 1));
        composer.addMusic(VirtualVideoComposer.createMusicRequest(wav()).setTimeRange(0, 1f));
        composer.setTemplateId(0);
        assertEquals(5.5f, composer.getTotalDuration(), 0.001f);

        VirtualVideoView view = view(new Events());
        composer.startPreview(view);
        idle(10);
        assertEquals(5.5f, view.getDuration(), 0.001f);
        AudioObject music = null;
        // Keeps the last audio object among the view's sources.
        for (M source : view.dataSources)
            if (source instanceof AudioObject)
                music = (AudioObject) source;
        assertEquals(1000, music.getDuration());

        // 1 s falls in the red scene (0 to 2 s), 3 s in the video (2 to 4.5 s) and 5 s in the blue
        // scene (4.5 to 5.5 s).
        assertEquals(Color.RED, snapshotColor(composer, 1f));
        int video = snapshotColor(composer, 3f);
        // Video pixels are checked by ranges because encoding shifts the exact colour; the message
        // shows the pixel in hex if the check fails.
        assertTrue(Integer.toHexString(video), Color.green(video) > 200 && Color.red(video) < 60 && Color.blue(video) < 60);
        assertEquals(Color.BLUE, snapshotColor(composer, 5f));
    }

    @Test
    public void theTemplateOfTheProjectsIdIsLaidOverIt() throws Exception {
        // A green layer the size of the frame, shown from 0 to 1000 ms, is registered as template
        // 7. The project using id 7 shows green at 0.5 s, and red again at 1.5 s once the layer
        // has ended.
        ImageObject layer = new ImageObject(png("t.png", 64, 36, Color.GREEN), 0, 64, 36);
        layer.setTimelineRange(0, 1000);
        VideoCore.registerTemplate(7, new TemplateConfig().addMedia(layer));
        VirtualVideoComposer composer = project(image(png("r.png", 64, 36, Color.RED), 2));
        composer.setTemplateId(7);
        assertEquals(Color.GREEN, snapshotColor(composer, 0.5f));
        assertEquals(Color.RED, snapshotColor(composer, 1.5f));
    }

    @Test
    public void aFileThatIsNoMediaIsRefused() throws IOException {
        // A text file named like an MP4 must give a duration of -1, and an empty .txt file must
        // make the MediaClip constructor fail.
        File text = folder.newFile("notes.mp4");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a video".getBytes("US-ASCII"));
        }
        assertEquals(-1f, VirtualVideoComposer.getMediaDuration(text.getAbsolutePath(), null), 0f);
        try {
            new MediaClip(app, folder.newFile("notes.txt").getAbsolutePath());
            // fail() throws an AssertionError, which is not an Exception, so the catch below can't
            // swallow it.
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof InvalidPlayerException);
        }
    }

    @Test
    public void aCaptionIsRenderedAndShownOverItsTimeSpan() throws Exception {
        VirtualVideoView view = view(new Events());
        VirtualVideoComposer composer = project(image(png("r.png", 64, 36, Color.RED), 3));
        composer.startPreview(view);
        idle(10);
        // The caption spans 0.5 s to 2 s and is drawn at 640×360 for the started preview.
        CaptionObject caption = new CaptionObject();
        caption.text = "Hello";
        caption.startTime = 0.5f;
        caption.endTime = 2f;
        caption.size = new Point(640, 360);
        caption.videoView = view;
        caption.player = composer;
        caption.apply();

        // The first effect group holds one item, with its span in milliseconds (500 to 2000) and
        // its picture written to a non-empty file.
        List<SEO> shown = caption.getEffectGroups().values().iterator().next();
        assertEquals(1, shown.size());
        assertEquals(500, shown.get(0).getTimelineFrom());
        assertEquals(2000, shown.get(0).getTimelineTo());
        assertTrue(new File(shown.get(0).getMediaFilePath()).length() > 0);
    }

    @Test
    public void previewRunsOnTheClockAndCompletesOrRepeats() throws IOException {
        // Two 1 s images make a 2 s preview.
        Events events = new Events();
        VirtualVideoView view = view(events);
        project(image(png("r.png", 64, 36, Color.RED), 1), image(png("g.png", 64, 36, Color.GREEN), 1))
                .startPreview(view);
        view.start();
        // After 500 ms of playing, the position is about 0.5 s.
        idle(500);
        assertEquals(2f, view.getDuration(), 0.001f);
        assertTrue(view.isPlaying());
        assertEquals(0.5f, view.getCurrentPosition(), 0.05f);
        view.pause();
        // While paused, another 1000 ms of looper time leaves the position where it was.
        idle(1000);
        assertEquals(0.5f, view.getCurrentPosition(), 0.05f);
        view.seekTo(1.5f);
        view.start();
        // From 1.5 s, 600 ms passes the 2 s end, so playback stops, reports completion once and
        // leaves the last position at 2.
        idle(600);
        assertFalse(view.isPlaying());
        assertEquals("[prepared, completion]", events.seen.toString());
        assertEquals(2f, events.position, 0.001f);

        view.setAutoRepeat(true);
        view.start();
        // 2500 ms is one full 2 s loop plus 500 ms, so the position lands near 0.5 again.
        // Repeating adds no second completion event.
        idle(2500);
        assertTrue(view.isPlaying());
        assertEquals(0.5f, view.getCurrentPosition(), 0.05f);
        assertEquals("[prepared, completion]", events.seen.toString());
    }

    @Test
    public void snapshotFromAWorkerThreadDrawsTheActiveSource() throws Exception {
        VirtualVideoComposer composer = project(image(png("r.png", 64, 36, Color.RED), 1),
                image(png("b.png", 64, 36, Color.BLUE), 1));
        // At 0.5 s the first (red) source is active, and at 1.5 s the second (blue) one.
        assertEquals(Color.RED, snapshotColor(composer, 0.5f));
        assertEquals(Color.BLUE, snapshotColor(composer, 1.5f));
    }

    /**
     * The test body runs on the main looper's thread, so snapshot must throw MainThreadException.
     */
    @Test(expected = MainThreadException.class)
    public void snapshotOnTheMainThreadIsRefused() throws IOException {
        project(image(png("r.png", 64, 36, Color.RED), 1)).snapshot(app, 0.5f, Bitmap.createBitmap(8, 8,
                Bitmap.Config.ARGB_8888));
    }

    @Test
    public void outputSizeFollowsTheScenesAspect() throws IOException {
        VirtualVideoComposer.CanvasSize size = new VirtualVideoComposer.CanvasSize(0, 0);
        List<SceneItem> portrait = new ArrayList<>();
        portrait.add(VirtualVideoComposer.createScene().addMedia(new MediaClip(app, png("p.png", 90, 160, Color.RED))));
        // The clip's ratio is taken to two decimals (0.56), the long side is 640, both even.
        VirtualVideoComposer.getOutputSize(portrait, 0, size);
        // 640 × 0.56 = 358.4, kept as the even width 358, with the long side 640.
        assertEquals(358, size.width);
        assertEquals(640, size.height);

        List<SceneItem> mixed = new ArrayList<>(portrait);
        mixed.add(VirtualVideoComposer.createScene().addMedia(new MediaClip(app, png("l.png", 200, 100, Color.RED))));
        // getOutputSize writes into size and reads from it, so size is cleared before it is used
        // again.
        size.setSize(0, 0);
        // Portrait and landscape sources together give a square output.
        assertEquals(1f, VirtualVideoComposer.getOutputSize(mixed, 0, size), 0.0001f);

        // With a width of 1280 already set and an aspect of 1, the output is 1280×1280 whatever
        // the scenes' shape.
        size.setSize(1280, 0);
        VirtualVideoComposer.getOutputSize(portrait, 1f, size);
        assertEquals(1280, size.width);
        assertEquals(1280, size.height);
    }

    @Test
    public void aSceneOfUnknownShapeGetsA16By9Output() {
        VirtualVideoComposer.CanvasSize size = new VirtualVideoComposer.CanvasSize(0, 0);
        List<SceneItem> scenes = new ArrayList<>();
        scenes.add(VirtualVideoComposer.createScene());
        VirtualVideoComposer.getOutputSize(scenes, 0, size);
        // An empty scene has no shape of its own, so it gets the 16:9 size with its long side at
        // 640.
        assertEquals(640, size.width);
        assertEquals(360, size.height);
    }

    /**
     * Writes the value, rewinds and reads a copy through the creator, so a test can compare the
     * copy with the original.
     */
    private static <T extends Parcelable> T reparcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Turns filter parameters into the engine's byte form, so an original and a copy can be
     * compared byte for byte.
     */
    private static byte[] engineBytes(VisualM.FilterParams params) {
        ParcelBuffer buffer = ParcelBuffer.obtain();
        params.writeToParcel(buffer);
        return buffer.marshall();
    }

    @Test
    public void toneFiltersAndACaptionsCornersAndAnimationSurviveAParcel() throws IOException {
        ToneSettings tone = new ToneSettings();
        // Brightness and vignette produce the two filters counted after the copy.
        tone.setBrightness(0.3f);
        tone.setVignette(0.5f);
        MediaClip clip = new MediaClip(app, png("r.png", 64, 36, Color.RED));
        clip.setFilters(FilterSerializer.serialize(tone));
        MediaClip clipCopy = reparcel(clip, MediaClip.CREATOR);
        assertEquals(2, clipCopy.getFilters().size());
        for (int i = 0; i < 2; i++)
            assertArrayEquals(engineBytes(clip.getFilters().get(i).getParams()),
                    engineBytes(clipCopy.getFilters().get(i).getParams()));

        CaptionResult caption = new CaptionResult("c", png("c.png", 8, 8, Color.WHITE));
        caption.setCorners(new PointF(0, 0), new PointF(1, 0), new PointF(0, 1), new PointF(1, 1));
        // The move animation has values 0.5 and 0.4, a move from (0, 0.5) to (0.5, 0.5), and a
        // fade of 0.2 and 0.3. After the copy, the out duration reads 0.4 and the fade-out 0.3.
        caption.setAnimationSpec(new AnimationSpec(AnimationSpec.AnimationType.MO_ANIMATION_TYPE_MOVE, 0.5f, 0.4f)
                .setMove(new PointF(0, 0.5f), new PointF(0.5f, 0.5f)).setFade(0.2f, 0.3f));
        CaptionResult captionCopy = reparcel(caption, CaptionResult.CREATOR);
        assertFalse(captionCopy.isRectangle());
        assertEquals(new PointF(1, 1), captionCopy.getRightBottom());
        AnimationSpec spec = captionCopy.getAnimationSpec();
        assertEquals(AnimationSpec.AnimationType.MO_ANIMATION_TYPE_MOVE, spec.getType());
        assertEquals(0.4f, spec.getOutDuration(), 0f);
        assertEquals(new PointF(0.5f, 0.5f), spec.getMoveTo());
        assertTrue(spec.isFadeEnabled());
        assertEquals(0.3f, spec.getFadeOutDuration(), 0f);
    }

    @Test
    public void eachUniformAndAttributeValueOfACustomFilterIsMarshalled() {
        // Five kinds of value: a float-array attribute, a float-array uniform, an int uniform, a
        // matrix uniform and an array of UniformValue. Each is set to 1 on one new filter and 2 on
        // another. Their marshalled bytes must differ, so each kind's value is written out.
        List<BiConsumer<ShaderEffect, Float>> setters = Arrays.asList(
                (f, v) -> f.setAttribute("position", new float[]{v}),
                (f, v) -> f.setUniform("strength", new float[]{v}),
                (f, v) -> f.setUniform("mode", v.intValue()),
                (f, v) -> {
                    Matrix4f matrix = new Matrix4f();
                    matrix.scale(v, v, v);
                    f.setUniform("transform", matrix);
                },
                (f, v) -> f.setUniform("keys", new UniformValue[]{new UniformValue(0, v)}));
        for (BiConsumer<ShaderEffect, Float> setter : setters) {
            ShaderEffect one = new CustomFilter("glow", "void main() {}").getFilter();
            ShaderEffect two = new CustomFilter("glow", "void main() {}").getFilter();
            setter.accept(one, 1f);
            setter.accept(two, 2f);
            assertFalse(Arrays.equals(((CustomFilterImpl) one).marshall(), ((CustomFilterImpl) two).marshall()));
        }
    }

    @Test
    public void aClipWithVolumeKeysIsCopied() throws IOException {
        MediaClip clip = new MediaClip(app, png("r.png", 64, 36, Color.RED));
        // One volume key; the clone must still hold an array of length 1.
        clip.volumeKeys = new AudioFilterType.AudioFilterArgs[]{new AudioFilterType.AudioFilterArgs(0.5f, 0.3f)};
        assertEquals(1, clip.clone().volumeKeys.length);
    }
}
