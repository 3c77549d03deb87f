/*
 * Builds small real media in a temporary folder (a solid-colour PNG, a green H.264 MP4 made with
 * jcodec and a 440 Hz WAV tone), wraps them in MediaClip scenes of a VirtualVideoComposer and
 * exports through the composer's export call. A Calls recorder turns every callback into a string,
 * so one assertEquals checks both the events and their order. The first test then opens the
 * written file with jcodec's demuxer and frame grabber to check size, frame count, duration, the
 * sound's loudness and the colour at two instants. The second test deletes its only source before
 * export and expects one end call and no output file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Export of a project to an MP4 through the composer, as the screens start it: the file is really
 * written and read back with jcodec; the vendor's licence check refuses, so the end code is -2002.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoExportTest {

    /**
     * TemporaryFolder gives each test a fresh directory that JUnit deletes afterwards, so no
     * source or exported file outlives a test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void startEngine() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every test starts with the engine initialised against a
        // "studio" folder inside the application's files directory.
        VideoCore.init(app, new File(app.getFilesDir(), "studio").getAbsolutePath(), "_", "_", null);
    }

    private String png(String name, int color) throws IOException {
        // 64x36 has the same 16:9 shape as the 160x90 export size used by both tests.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A green H.264 MP4, 320x240, 25 frames at 10 fps (2.5 s). */
    private String mp4() throws IOException {
        File file = folder.newFile("clip.mp4");
        // 10 fps with the 25 frames written below gives the 2.5 s clip.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
        Picture picture = Picture.create(320, 240, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0; i < rgb.length; i += 3) {
            // jcodec's RGB planes hold each channel as a signed byte offset by 128, so -128 is 0
            // and 127 is 255, and every pixel becomes (0, 255, 0), pure green.
            rgb[i] = -128;
            rgb[i + 1] = 127;
            rgb[i + 2] = -128;
        }
        for (int i = 0; i < 25; i++)
            encoder.encodeNativeFrame(picture);
        encoder.finish();
        return file.getAbsolutePath();
    }

    /** 1.5 s of a 16-bit mono 440 Hz tone at 8 kHz. */
    private String wav() throws IOException {
        // 12000 samples at 8000 Hz is 1.5 s; at 2 bytes per mono 16-bit sample the data is 24000
        // bytes after the 44-byte header.
        int samples = 12000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts what follows its own 8 bytes: "WAVE" (4), the fmt chunk (24) and
        // the data header (8) make 36, plus the 24000 data bytes.
        b.put("RIFF".getBytes("US-ASCII")).putInt(36 + samples * 2).put("WAVEfmt ".getBytes("US-ASCII"));
        // fmt chunk: size 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 x 2),
        // block align 2, 16 bits per sample.
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16);
        b.put("data".getBytes("US-ASCII")).putInt(samples * 2);
        for (int i = 0; i < samples; i++)
            b.putShort((short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        File file = folder.newFile("music.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.getAbsolutePath();
    }

    private MediaClip image(String path, float seconds) {
        MediaClip clip = new MediaClip(app, path);
        clip.setImageDuration(seconds);
        return clip;
    }

    private VirtualVideoComposer project(MediaClip... clips) {
        VirtualVideoComposer composer = new VirtualVideoComposer();
        // Scenes are added in argument order; the first test counts on it, expecting red at 0.5 s
        // and the MP4's green at 2.5 s.
        for (MediaClip clip : clips)
            composer.addScene(VirtualVideoComposer.createScene().addMedia(clip));
        return composer;
    }

    private static ExportParams params(int width, int height, int fps) {
        ExportParams params = new ExportParams().setVideoSize(width, height);
        params.getVideoConfig().setVideoFrameRate(fps);
        return params;
    }

    /** What the callback was told, in order. */
    private static class Calls implements ExportCallback {
        /**
         * Each callback adds one string, so the whole sequence compares as a single toString.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onStart() {
            seen.add("start");
        }

        @Override
        public boolean onProgress(int progress, int max) {
            seen.add("progress " + progress + "/" + max);
            return true;
        }

        @Override
        public void onEnd(int result) {
            seen.add("end " + result);
        }
    }

    /**
     * Grabs the frame at the given second, converts it from the decoder's colour space to RGB and
     * reads one pixel; (80, 45) in a 160-wide frame starts at byte 3 x (45 x 160 + 80) = 21840.
     */
    private static int rgbAt(File file, double seconds, int x, int y) throws Exception {
        Picture frame = FrameGrab.getFrameAtSec(file, seconds);
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        byte[] data = rgb.getPlaneData(0);
        int i = 3 * (y * rgb.getWidth() + x);
        // Adding 128 undoes jcodec's signed storage: a byte of -128 becomes 0 and 127 becomes 255.
        return Color.rgb(data[i] + 128, data[i + 1] + 128, data[i + 2] + 128);
    }

    @Test
    public void aProjectIsWrittenAsAnMp4OfItsSizeLengthAndFramesThoughTheLicenceRefuses() throws Exception {
        // A 1 s red image, then the 2.5 s green MP4: 3.5 s, which at 10 fps is the 35 frames
        // asserted below.
        VirtualVideoComposer composer = project(image(png("r.png", Color.RED), 1), new MediaClip(app, mp4()));
        // The WAV lasts 1.5 s, yet the audio track is expected to last the full 3.5 s of video.
        composer.addMusic(VirtualVideoComposer.createMusicRequest(wav()));
        File out = new File(folder.getRoot(), "out/export.mp4");
        Calls calls = new Calls();
        composer.export(app, out.getAbsolutePath(), params(160, 90, 10), calls);
        // The engine writes on its own thread; the main looper's clock stands still, so its progress is not polled.
        for (long end = System.currentTimeMillis() + 20000; calls.seen.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();

        // Exactly three callbacks: start, one progress report at its maximum of 1000, then the end
        // code.
        assertEquals("[start, progress 1000/1000, end -2002]", calls.seen.toString());
        try (SeekableByteChannel in = NIOUtils.readableChannel(out)) {
            MP4Demuxer mp4 = MP4Demuxer.createMP4Demuxer(in);
            DemuxerTrackMeta video = mp4.getVideoTrack().getMeta();
            // The export size is expected here, not the 320x240 of the source MP4.
            assertEquals(160, video.getVideoCodecMeta().getSize().getWidth());
            assertEquals(90, video.getVideoCodecMeta().getSize().getHeight());
            assertEquals(35, video.getTotalFrames());
            assertEquals(3.5, video.getTotalDuration(), 0.001);
            assertEquals(1, mp4.getAudioTracks().size());
            assertEquals(3.5, mp4.getAudioTracks().get(0).getMeta().getTotalDuration(), 0.01);
            ByteBuffer sound = mp4.getAudioTracks().get(0).nextFrame().getData();
            // Only the first audio frame is scanned; its peak absolute sample must pass 4000, half
            // the tone's amplitude, which silence would not.
            int loudest = 0;
            while (sound.remaining() > 1)
                loudest = Math.max(loudest, Math.abs((int) sound.order(ByteOrder.LITTLE_ENDIAN).getShort()));
            assertTrue("the music is in the sound track", loudest > 4000);
        }
        // (80, 45) is the centre of a 160x90 frame; 0.5 s falls in the red image's second, and 2.5
        // s falls in the MP4, which runs from 1 s to 3.5 s.
        int first = rgbAt(out, 0.5, 80, 45), second = rgbAt(out, 2.5, 80, 45);
        // The loose thresholds allow for lossy encoding; the hex colour is the failure message.
        assertTrue(Integer.toHexString(first), Color.red(first) > 200 && Color.green(first) < 60);
        assertTrue(Integer.toHexString(second), Color.green(second) > 200 && Color.red(second) < 60);
    }

    @Test
    public void aSourceThatCannotBeReadEndsWithTheLoadImageError() throws Exception {
        String path = png("gone.png", Color.RED);
        VirtualVideoComposer composer = project(image(path, 1));
        // The file is deleted only after the clip and project exist, so only the export meets the
        // missing source.
        assertTrue(new File(path).delete());
        File out = new File(folder.getRoot(), "unread.mp4");
        Calls calls = new Calls();
        composer.export(app, out.getAbsolutePath(), params(160, 90, 10), calls);
        // One idle with no wait loop: the expected list holds just the end call, with no start or
        // progress before it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[end -274]", calls.seen.toString());
        // No output file is left when the source cannot be read.
        assertFalse(out.exists());
    }
}
