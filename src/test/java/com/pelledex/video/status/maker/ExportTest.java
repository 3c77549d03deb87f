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
        assertEquals(editor.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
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

    /** The colour at the middle of the watermark's place (0.01 to 0.35 of the frame at 480p) in the first frame. */
    private int watermarkPlaceAfterExport(int watermarkType) throws Exception {
        ImagePreviewActivity editor = imageEditor(watermarkType, 500, 10);
        try (SeekableByteChannel out = export(editor)) {
            until("the end", true, () -> ShadowToast.getLatestToast() != null);
            assertEquals(editor.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
            out.setPosition(0);
            Picture frame = FrameGrab.createFrameGrab(out).getNativeFrame();
            Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
            ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
            int i = 3 * (rgb.getHeight() * 18 / 100 * rgb.getWidth() + rgb.getWidth() * 18 / 100);
            byte[] data = rgb.getPlaneData(0);
            return Color.rgb(data[i] + 128, data[i + 1] + 128, data[i + 2] + 128);
        }
    }

    @Test
    public void anExportCarriesTheWatermarkAtTheTopLeft() throws Exception {
        int color = watermarkPlaceAfterExport(1);
        assertTrue(Integer.toHexString(color), Color.red(color) > 230 && Color.green(color) > 230 && Color.blue(color) > 230);
    }

    @Test
    public void aTemplateWithoutWatermarkExportsNone() throws Exception {
        int color = watermarkPlaceAfterExport(0);
        assertFalse(Integer.toHexString(color), Color.red(color) > 230 && Color.green(color) > 230 && Color.blue(color) > 230);
    }
}
