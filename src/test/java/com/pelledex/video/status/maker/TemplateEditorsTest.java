/*
 * Opens the image and video editors directly through their Companion.launch entry points and
 * checks preview frames, text editing, the watermark dialog and export. Template folders are built
 * from the config files under stubs/server-data/templates, and the media files are made during the
 * test. A bare host activity starts each editor, AppDriver.follow returns the started activity,
 * and waitPrepared polls until the loading animation is gone. Preview frames are read from the
 * playback engine's own editor object through reflection, so the pixel checks see what the engine
 * draws. Export is driven through its resolution dialog, and VideoExporter's size rule is also
 * checked on its own.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.c.core.VirtualVideoView;

import defpackage.App;
import defpackage.ImagePreviewActivity;
import defpackage.TextActivity;
import defpackage.VideoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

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

import unnamed.AeTemplateInfo;
import unnamed.AeTemplateLoader;
import unnamed.EditorLayer;
import unnamed.MediaAdapter;
import unnamed.MediaClip;
import unnamed.TemplateItem;

/**
 * The template editors as TemplateDownloadActivity opens them: preview with the user's media,
 * text editing, the watermark and export.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditorsTest {

    /**
     * Holds the template folders, images and clip for one test; it is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A template folder as unpacked from the server's zip, with its config changed by extra. */
    private String template(String name, String extra) throws IOException {
        // newFolder fails if the same name is used twice in one test, so each template name is
        // loaded at most once per test.
        File dir = folder.newFolder(name);
        String config = new String(Files.readAllBytes(new File("stubs/server-data/templates/" + name + "/config.json").toPath()), "UTF-8");
        // Replaces the last closing brace (with any trailing whitespace) by extra plus a brace,
        // which appends fields to the top-level object, so extra must begin with a comma. With
        // extra "" the config is only trimmed.
        Files.write(new File(dir, "config.json").toPath(), config.replaceFirst("\\}\\s*$", extra + "}").getBytes("UTF-8"));
        return dir.getAbsolutePath();
    }

    private MediaClip png(String name, int color) throws IOException {
        // 72x128 has the same 9:16 shape as the 360x640 snapshots taken below.
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new MediaClip(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
    }

    private static TemplateItem item(String json) {
        // Parses with the app's own Gson, so the JSON field names must match the app's mapping of
        // TemplateItem.
        return App.getInstance().getGson().fromJson(json, TemplateItem.class);
    }

    private static Activity host() {
        // setup() takes the activity through create, start and resume so it can start the editor;
        // follow then returns the activity it started.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The preview's frame at ms, as its engine draws it. */
    private static Bitmap frame(VirtualVideoView player, int ms) throws Exception {
        // The playback view keeps its engine in a private field named editor, and getSnapshot is
        // reached through that field by reflection.
        java.lang.reflect.Field field = com.rd.xpk.editor.EnhancePlaybackView.class.getDeclaredField("editor");
        field.setAccessible(true);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        // Renders the frame at ms into the given bitmap; the test fails if getSnapshot returns
        // false.
        assertTrue(((com.rd.xpk.editor.EnhanceVideoEditor) field.get(player.getEditor())).getSnapshot(ms, bitmap));
        return bitmap;
    }

    private static void waitPrepared(Activity editor) {
        View loading = editor.findViewById(R.id.lottieAnimation);
        // Readiness is judged only by the loading animation being gone; the same wait is repeated
        // after the text edit.
        AppDriver.waitUntil("the preview", () -> loading.getVisibility() == View.GONE);
    }

    private ImagePreviewActivity imageEditor(int watermarkType) throws Exception {
        AeTemplateInfo info = AeTemplateLoader.INSTANCE.loadImageInfo(
                template("photo3", ", \"texts\": [{\"name\": \"ReplaceableText1\", \"text\": \"Happy day\"}]"));
        ArrayList<MediaClip> clips = new ArrayList<>();
        clips.add(png("a.png", Color.RED));
        clips.add(png("b.png", Color.GREEN));
        clips.add(png("c.png", Color.BLUE));
        Activity host = host();
        // watermark_type in the item decides the watermark overlay below: 1 shows it and 0 hides
        // it.
        ImagePreviewActivity.Companion.launch(host, info, clips, false, 600,
                item("{\"id\": \"301\", \"watermark_type\": " + watermarkType + "}"));
        ImagePreviewActivity editor = (ImagePreviewActivity) AppDriver.follow(host);
        waitPrepared(editor);
        return editor;
    }

    @Test
    public void theImageEditorPreviewsThePhotosAndEditsItsText() throws Exception {
        ImagePreviewActivity editor = imageEditor(1);
        VirtualVideoView player = editor.findViewById(R.id.player);
        // Three photos give a 9-second preview, three seconds each, as the frame checks below
        // confirm.
        assertEquals(9f, player.getDuration(), 0.001f);
        RecyclerView slots = editor.findViewById(R.id.recyclerViewMedia);
        MediaAdapter adapter = (MediaAdapter) slots.getAdapter();
        // Three photo slots plus the text layer, which sits last at index 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals(EditorLayer.LayerType.TEXT, adapter.getItem(3).getType());
        // Mid-slot, each photo fills the frame and the text layer is drawn across its middle.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            // Samples at 1500, 4500 and 7500 ms, the middle of each three-second slot.
            Bitmap frame = frame(player, 1500 + 3000 * i);
            // The point (180, 100) lies above the text row, so it shows the bare photo.
            assertEquals(colors[i], frame.getPixel(180, 100));
            boolean text = false;
            // Row 320 is the vertical middle of the 640-pixel frame; any pixel on it that differs
            // from the photo's colour counts as text.
            for (int x = 0; x < frame.getWidth(); x++)
                text |= frame.getPixel(x, 320) != colors[i];
            assertTrue(text);
        }

        MediaAdapter.getListener(adapter).onItemClick(3);
        // peek leaves the intent queued so follow can still start the text screen, and the intent
        // is kept to deliver the result later.
        Intent textIntent = shadowOf(editor).peekNextStartedActivityForResult().intent;
        TextActivity text = (TextActivity) AppDriver.follow(editor);
        assertEquals("Happy day", ((EditText) text.findViewById(R.id.etEditPic)).getText().toString());
        ((EditText) text.findViewById(R.id.etEditPic)).setText("Hello");
        text.findViewById(R.id.btnRight).performClick();
        assertTrue(text.isFinishing());
        // Hands the text screen's result back to the editor, as Android would when the text screen
        // returns.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        waitPrepared(editor);
        assertEquals("Hello", adapter.getItem(3).getText());
        // Besides the new text, the layer holds a media object after the edit.
        assertNotNull(adapter.getItem(3).getMediaObject());
    }

    @Test
    public void theWatermarkStaysWhenNoRewardedAdFills() throws Exception {
        ImagePreviewActivity editor = imageEditor(1);
        View watermark = editor.findViewById(R.id.flWatermark);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        watermark.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("Remove Watermark"));
        dialog.findViewById(R.id.mbtnWatch).performClick();
        // Gives the failed ad load time to post its toast.
        AppDriver.advance(100);
        assertEquals("Sorry, We haven't found any video ads.\nPlease try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, watermark.getVisibility());
    }

    @Test
    public void aTemplateWithoutWatermarkShowsNone() throws Exception {
        assertEquals(View.GONE, imageEditor(0).findViewById(R.id.flWatermark).getVisibility());
    }

    /** Picks a resolution in the dialog the export action opens and lets the engine write. */
    private static void export(Activity editor, View action, String resolution) {
        action.performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog holds exactly the title and the three resolution choices, in this order.
        assertEquals("[Export, 480p, 720p, 1080p]", AppDriver.texts(choice.getWindow().getDecorView()).toString());
        for (View button : buttons(choice.getWindow().getDecorView()))
            if (((android.widget.Button) button).getText().toString().equals(resolution)) button.performClick();
        // Waits for any toast at all; the caller reads the export's outcome from it.
        AppDriver.waitUntil("the export's end", () -> ShadowToast.getLatestToast() != null);
    }

    private static java.util.List<View> buttons(View root) {
        java.util.List<View> out = new ArrayList<>();
        // Collects depth-first, each root before its children, so buttons come in view-tree order.
        if (root instanceof android.widget.Button) out.add(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                out.addAll(buttons(((android.view.ViewGroup) root).getChildAt(i)));
        return out;
    }

    private static File[] exported(Activity editor) {
        File dir = editor.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES);
        // Either the directory or its listing may be null; both cases become an empty array, so a
        // length of 0 means nothing was exported.
        File[] files = dir == null ? null : dir.listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void theVideoEditorPreviewsTheClipAndExportsToTheSameError() throws Exception {
        AeTemplateInfo info = AeTemplateLoader.INSTANCE.loadVideoInfo(template("video2", ""));
        ArrayList<MediaClip> clips = new ArrayList<>();
        clips.add(new MediaClip(RuntimeEnvironment.getApplication(), mp4()));
        Activity host = host();
        VideoPreviewActivity.Companion.launch(host, info, clips,
                item("{\"id\": \"401\", \"watermark_type\": 1, \"duration\": 8000, \"width\": 720, \"height\": 1280}"), 600);
        VideoPreviewActivity editor = (VideoPreviewActivity) AppDriver.follow(host);
        VirtualVideoView player = editor.findViewById(R.id.mMediaPlayer);
        // The duration reads 0 until the engine has loaded the preview.
        AppDriver.waitUntil("the preview", () -> player.getDuration() > 0);
        assertEquals(8f, player.getDuration(), 0.001f);
        export(editor, editor.findViewById(R.id.btnExport), "480p");
        assertEquals(editor.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, exported(editor).length);
        assertFalse(editor.isFinishing());
    }

    /** A green H.264 MP4, 320x240, 25 frames at 10 fps (2.5 s). */
    private String mp4() throws IOException {
        File file = folder.newFile("clip.mp4");
        // Encodes at 10 frames per second, so the 25 frames below make 2.5 s.
        org.jcodec.api.SequenceEncoder encoder = org.jcodec.api.SequenceEncoder.createSequenceEncoder(file, 10);
        org.jcodec.common.model.Picture picture = org.jcodec.common.model.Picture.create(320, 240, org.jcodec.common.model.ColorSpace.RGB);
        // Plane 0 of an RGB picture holds each pixel's three colour bytes side by side, hence the
        // step of 3.
        byte[] rgb = picture.getPlaneData(0);
        for (int i = 0; i < rgb.length; i += 3) {
            rgb[i] = -128;
            rgb[i + 1] = 127;
            rgb[i + 2] = -128;
        }
        for (int i = 0; i < 25; i++)
            encoder.encodeNativeFrame(picture);
        // finish completes the MP4 file before its path is handed to the editor.
        encoder.finish();
        return file.getAbsolutePath();
    }

    @Test
    public void theExportSizeIsTheChosenShortSideAtTheTemplatesShape() {
        Activity host = host();
        unnamed.VideoExporter exporter = new unnamed.VideoExporter(host, new unnamed.VideoExporter.ExportListener() {
            @Override
            public void onPrepare(unnamed.VirtualVideoComposer composer) {
            }

            @Override
            public void onExportEnd() {
            }
        });
        // createVideoConfig takes width over height: 9/16 is portrait and 16/9 is landscape.
        unnamed.ExportParams portrait = unnamed.VideoExporter.Companion.createVideoConfig(9f / 16);
        // The last argument is the short side. For portrait that is the width, 720, so export sets
        // the height to 720 / (9/16) = 1280.
        exporter.export(true, portrait, new unnamed.WatermarkConfig("none"), 1f, 720);
        unnamed.ExportParams landscape = unnamed.VideoExporter.Companion.createVideoConfig(16f / 9);
        // For landscape the short side is the height, 1080, so the width becomes 1080 × 16/9 =
        // 1920.
        exporter.export(true, landscape, new unnamed.WatermarkConfig("none"), 1f, 1080);
        assertEquals(720, portrait.getVideoWidth());
        assertEquals(1280, portrait.getVideoHeight());
        assertEquals(1920, landscape.getVideoWidth());
        assertEquals(1080, landscape.getVideoHeight());
    }
}
