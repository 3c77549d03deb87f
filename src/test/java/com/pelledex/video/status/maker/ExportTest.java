package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.c.core.VirtualVideoView;

import defpackage.App;
import defpackage.ImagePreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AeTemplateLoader;
import unnamed.MediaClip;
import unnamed.TemplateItem;

/**
 * Export from the image editor as TemplateDownloadActivity opens it: the engine writes on its own
 * thread while the "Exporting" dialog shows the progress and offers Cancel. The main looper's
 * clock stands still unless a test moves it, so the editor's 100 ms progress poll, which also
 * asks the licence check (it refuses and cancels), runs only when a test asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A template of three photo slots (slotMs each, at fps) given red, green and blue photos. */
    private ImagePreviewActivity imageEditor(int watermarkType, int slotMs, int fps) throws Exception {
        File dir = folder.newFolder("photo3");
        Files.write(new File(dir, "config.json").toPath(), ("{\"name\": \"photo3\", \"type\": \"image\", \"slots\": 3, "
                + "\"slot_duration\": " + slotMs + ", \"width\": 720, \"height\": 1280, \"frame_rate\": " + fps + "}").getBytes("UTF-8"));
        ArrayList<MediaClip> clips = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            File file = folder.newFile(color + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            clips.add(new MediaClip(RuntimeEnvironment.getApplication(), file.getAbsolutePath()));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewActivity.Companion.launch(host, AeTemplateLoader.INSTANCE.loadImageInfo(dir.getAbsolutePath()), clips, false, 600,
                App.getInstance().getGson().fromJson("{\"id\": \"301\", \"watermark_type\": " + watermarkType + "}", TemplateItem.class));
        ImagePreviewActivity editor = (ImagePreviewActivity) AppDriver.follow(host);
        View loading = editor.findViewById(R.id.lottieAnimation);
        AppDriver.waitUntil("the preview", () -> loading.getVisibility() == View.GONE);
        return editor;
    }

    /** Waits for the condition, running what is due on the main looper (its clock standing still) if idle. */
    private static void until(String what, boolean idle, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            if (idle) shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || ((Button) root).getText().toString().equals(text))) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Exports at 480p; returns the engine's output file, opened before anything on the main looper
     * can run (the export's end drops the file), once the "Exporting" dialog shows.
     */
    private static SeekableByteChannel export(Activity editor) throws Exception {
        editor.findViewById(R.id.btnRight).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "480p").performClick();
        File dir = editor.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        until("the output file", false, () -> dir.list() != null && dir.list().length == 1);
        SeekableByteChannel out = NIOUtils.readableChannel(dir.listFiles()[0]);
        until("the dialog", true, () -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString()
                .equals("[Exporting…, Cancel]"));
        return out;
    }

    private static ProgressBar bar() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ProgressBar.class, null);
    }

    @Test
    public void theExportingDialogShowsTheProgressUntilTheLicenceCheckEndsIt() throws Exception {
        ImagePreviewActivity editor = imageEditor(1, 3000, 30);
        export(editor).close();
        assertEquals(0, bar().getProgress());
        // Once the MP4 has grown by a frame and then again, the engine has counted a frame.
        File file = editor.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles()[0];
        until("the first frame", false, () -> file.length() > 1000);
        long first = file.length();
        until("the next frame", false, () -> file.length() > first);
        AppDriver.advance(100);
        assertTrue(String.valueOf(bar().getProgress()), bar().getProgress() > 0 && bar().getProgress() < 1000);
        until("the end", true, () -> ShadowToast.getLatestToast() != null);
        // The licence refuses (-2002): a failed export, its file dropped, the editor still open.
        assertEquals(editor.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void cancelEndsTheExportAndTheEditorPlaysOn() throws Exception {
        ImagePreviewActivity editor = imageEditor(1, 3000, 30);
        export(editor).close();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ProgressBar bar = bar();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The end comes back through the licence check, which refuses (-2002).
        until("the export's end", true, () -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // A save that ran to its end would have reported 1000.
        assertEquals(0, bar.getProgress());
        assertEquals(0, editor.getExternalFilesDir(Environment.DIRECTORY_MOVIES).list().length);
        VirtualVideoView player = editor.findViewById(R.id.player);
        AppDriver.waitUntil("the preview playing", player::isPlaying);
        assertFalse(editor.isFinishing());
    }

    /**
     * At the middle of each 500 ms slot of an export at 480p: the colour at the middle of the
     * watermark's place (0.01 to 0.35 of the frame), and one away from it and from the text.
     */
    private int[][] exportedColours(int watermarkType) throws Exception {
        ImagePreviewActivity editor = imageEditor(watermarkType, 500, 10);
        try (SeekableByteChannel out = export(editor)) {
            until("the end", true, () -> ShadowToast.getLatestToast() != null);
            assertEquals(editor.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
            out.setPosition(0);
            FrameGrab grab = FrameGrab.createFrameGrab(out);
            int[][] colours = new int[3][];
            for (int slot = 0; slot < 3; slot++) {
                Picture frame = grab.seekToSecondPrecise(0.25 + 0.5 * slot).getNativeFrame();
                Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
                ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
                colours[slot] = new int[]{colour(rgb, 18, 18), colour(rgb, 80, 10)};
            }
            return colours;
        }
    }

    /** The colour at x%, y% of the picture. */
    private static int colour(Picture rgb, int x, int y) {
        int i = 3 * (rgb.getHeight() * y / 100 * rgb.getWidth() + rgb.getWidth() * x / 100);
        byte[] data = rgb.getPlaneData(0);
        return Color.rgb(data[i] + 128, data[i + 1] + 128, data[i + 2] + 128);
    }

    /** Within the encoder's loss of the expected colour. */
    private static void assertColour(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void anExportShowsEachPhotoInItsSlotWithTheWatermarkAtTheTopLeft() throws Exception {
        int[][] colours = exportedColours(1);
        int[] photos = {Color.RED, Color.GREEN, Color.BLUE};
        for (int slot = 0; slot < 3; slot++) {
            assertColour(Color.WHITE, colours[slot][0]);
            assertColour(photos[slot], colours[slot][1]);
        }
    }

    @Test
    public void aTemplateWithoutWatermarkExportsNone() throws Exception {
        int[][] colours = exportedColours(0);
        int[] photos = {Color.RED, Color.GREEN, Color.BLUE};
        for (int slot = 0; slot < 3; slot++)
            assertColour(photos[slot], colours[slot][0]);
    }

    @Test
    public void musicPickedInTheEditorSoundsInTheExportFromItsTrimmedStart() throws Exception {
        MusicPickTest.MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MusicPickTest.MediaProvider.class, android.provider.MediaStore.AUTHORITY);
        MusicPickTest.addTrack(folder.getRoot(), "Music", "Song", "audio/mpeg", 3000);
        ImagePreviewActivity editor = imageEditor(1, 700, 10);
        editor.findViewById(R.id.btnChangeMusic).performClick();
        android.content.Intent pick = shadowOf(editor).peekNextStartedActivityForResult().intent;
        defpackage.MusicPickActivity picker = (defpackage.MusicPickActivity) AppDriver.follow(editor);
        unnamed.AudioTrimDialog dialog = MusicPickTest.tapTrack(picker, 0);
        unnamed.RangeSeekBar range = dialog.getBinding().rangeSeekBar;
        // The song is silent but for a tone in its second second: trimmed from 1 s, the export starts
        // with the tone.
        MusicPickTest.drag(range, 0, range.valueToX(1000));
        assertEquals(1000, MusicPickTest.done(picker, dialog).getStartTime(), 20);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Song", ((android.widget.TextView) editor.findViewById(R.id.btnChangeMusic)).getText().toString());
        View loading = editor.findViewById(R.id.lottieAnimation);
        AppDriver.waitUntil("the preview", () -> loading.getVisibility() == View.GONE);

        try (SeekableByteChannel out = export(editor)) {
            until("the end", true, () -> ShadowToast.getLatestToast() != null);
            out.setPosition(0);
            org.jcodec.common.DemuxerTrack sound = org.jcodec.containers.mp4.demuxer.MP4Demuxer.createMP4Demuxer(out)
                    .getAudioTracks().get(0);
            org.jcodec.common.AudioCodecMeta format = sound.getMeta().getAudioCodecMeta();
            java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
            for (org.jcodec.common.model.Packet p = sound.nextFrame(); p != null; p = sound.nextFrame())
                pcm.write(NIOUtils.toArray(p.getData()));
            java.nio.ShortBuffer samples = java.nio.ByteBuffer.wrap(pcm.toByteArray())
                    .order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            int second = format.getSampleRate() * format.getChannelCount();
            assertTrue("the tone", loudest(samples, second / 10, second * 9 / 10) > 4000);
            assertTrue("the silence after it", loudest(samples, second * 11 / 10, second * 19 / 10) < 500);
        }
    }

    private static int loudest(java.nio.ShortBuffer samples, int from, int to) {
        int loudest = 0;
        for (int i = from; i < to; i++)
            loudest = Math.max(loudest, Math.abs(samples.get(i)));
        return loudest;
    }
}
