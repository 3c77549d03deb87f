/*
 * Drives the trim screen under Robolectric against a real six-second MP4 and checks what each way
 * of leaving it leaves behind. Each test builds the activity through open(), which wraps one
 * generated clip in a scene, passes the return flag, slot length and aspect as intent extras, and
 * then drains the main looper so posted work has run. The tests then act through the activity's
 * views, its range listener or its dialog. They read the result intent, the computed trim range or
 * the files on disk. VideoCore must be initialised in setUp before any activity is built.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.ConfirmDialog;
import unnamed.MediaClip;
import unnamed.SceneItem;
import unnamed.VideoCore;
import unnamed.VirtualVideoComposer;

/**
 * The trim screen (J6a): a window of the slot's length over the clip, returned as the scene's
 * trim range, or exported; cancel asks first and leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimMediaActivityTest {

    /**
     * Each test gets a fresh folder, so its "clip.mp4" never collides with another test's.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    /**
     * Runs before each test: VideoCore.init points the library at a "studio" folder under the
     * app's files dir before any activity exists.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        VideoCore.init(app, new File(app.getFilesDir(), "studio").getAbsolutePath(), "_", "_", null);
    }

    /**
     * Uses the default aspect 0.5625, that is 9/16.
     */
    private TrimMediaActivity open(boolean returnScene, float length) throws Exception {
        return open(returnScene, length, 0.5625f);
    }

    /**
     * The return flag goes in as "rs", the length in seconds as "tl" and the aspect as "as".
     */
    private TrimMediaActivity open(boolean returnScene, float length, float aspect) throws Exception {
        SceneItem scene = VirtualVideoComposer.createScene();
        // VideoFiles.mp4 writes 60 frames at 10 fps, so the clip is 6 s long; the 6 s expectations
        // below depend on this.
        scene.addMedia(new MediaClip(app, VideoFiles.mp4(folder.newFile("clip.mp4"))));
        Intent intent = new Intent(app, TrimMediaActivity.class).putExtra("intent_extra_scene", scene)
                .putExtra("rs", returnScene).putExtra("tl", length).putExtra("as", aspect);
        // setup() moves the activity through create, start, resume and visible in one call.
        TrimMediaActivity activity = Robolectric.buildActivity(TrimMediaActivity.class, intent).setup().get();
        // Work posted during creation only runs once the paused main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sureReturnsTheSceneTrimmedToTheSlotLength() throws Exception {
        // A 3 s slot, so a window from 1000 to 4000 ms fits it exactly.
        TrimMediaActivity activity = open(true, 3f);
        // The window is moved 1 s into the clip.
        activity.binding.mVtfvFixed.listener.onRangeChanged(1000, 4000);
        // With "rs" true, ivSure finishes with the scene instead of exporting.
        activity.findViewById(com.pelledex.video.status.maker.R.id.ivSure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SceneItem scene = shadowOf(activity).getResultIntent().getParcelableExtra("intent_extra_scene");
        MediaClip clip = scene.getMediaList().get(0);
        // The range arrives in milliseconds and comes back in seconds: 1000 ms gives 1 s and 4000
        // ms gives 4 s, within 0.01.
        assertEquals(1f, clip.getTrimStart(), 0.01f);
        assertEquals(4f, clip.getTrimEnd(), 0.01f);
    }

    @Test
    public void aSlotLongerThanTheClipTakesTheWholeClip() throws Exception {
        // A 20 s slot over the 6 s clip.
        TrimMediaActivity activity = open(true, 20f);
        // trimRange holds the start in left and the end in top; a slot longer than the clip is
        // clamped to 0 s to 6 s.
        assertEquals(0f, activity.trimRange.left, 0.001f);
        assertEquals(6f, activity.trimRange.top, 0.01f);
    }

    @Test
    public void aStripOfWholeFramesLoads() throws Exception {
        // 2.525 s of the 6 s clip makes the strip exactly five 48 px frames wide.
        TrimMediaActivity activity = open(true, 2.525f, 48f / 56f);
        // Polls at most 100 times, sleeping 20 ms and draining the looper each round, so about 2 s
        // in all. The frames are loaded off the main thread and only flagged once they are posted
        // back.
        for (int i = 0; i < 100 && !activity.binding.mVtfvFixed.frameUpdating; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.binding.mVtfvFixed.frameUpdating);
    }

    @Test
    public void cancelAsksFirstAndLeavesNoFile() throws Exception {
        // Going back opens the confirmation dialog instead of finishing.
        TrimMediaActivity activity = open(true, 3f);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // "Yes" is the dialog's second button.
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ask.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
        // The finish after the click is posted, so the looper must be drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // listFiles returns null when the trim folder was never created, so both null and empty
        // count as no file left.
        File[] left = new File(activity.getCacheDir(), "trim").listFiles();
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void anExportThatFailsLeavesNoFileAndKeepsTheScreen() throws Exception {
        // With "rs" false, ivSure starts an export instead of returning the scene.
        TrimMediaActivity activity = open(false, 3f);
        activity.findViewById(com.pelledex.video.status.maker.R.id.ivSure).performClick();
        // Waits at most 100 rounds for the composer to be cleared. idleFor advances the looper's
        // clock so delayed progress polls fire, and the real sleep gives the export thread time to
        // run.
        for (int i = 0; i < 100 && TrimMediaActivity.getComposer(activity) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The licence check, asked at the first progress poll, refuses: the export ends in its error code.
        assertFalse(activity.isFinishing());
        // The output path of the failed export must not exist afterwards.
        assertFalse(new File(TrimMediaActivity.getOutputPath(activity)).exists());
    }
}
