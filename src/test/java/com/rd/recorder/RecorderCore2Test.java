/*
 * Drives RecorderCore2 end to end under Robolectric, the way a caller does. setUp registers a back
 * camera with the camera shadow, initialises and prepares the singleton into a layout, and then
 * fires the preview surface's creation callbacks by hand so the camera opens. Every callback from
 * the recorder becomes a short string in the shared events list, which the tests wait on or
 * assert. Frames are pushed through the shadow camera's preview callback while the main looper is
 * advanced in small steps and the recorder's own threads run. tearDown releases the singleton and
 * clears the camera info so that state does not carry from one test to the next.
 */
package com.rd.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The recorder as a caller of RecorderCore2 drives it: init, prepare with a preview container, the
 * camera's surface appears (Robolectric's camera shadow stands in for the device), then recording
 * to a file and a photo. Events arrive through the recorder's receiver at the caller's callback.
 * YuvImageShadow stands in for the device's JPEG encoder of camera frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = YuvImageShadow.class)
public class RecorderCore2Test {

    /**
     * Holds the recorder's tmp folder, the recorded clips and the shots; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Synchronized because callbacks can arrive from the recorder's threads while the test thread
     * reads and removes entries; each entry is the callback kind followed by its codes, such as
     * "begin 1" or "failed -3" with the message.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * The same object getInstance hands to every test, which is why tearDown must release it.
     */
    private RecorderCore2 core;
    /**
     * The view prepare puts first in the container; the tests reach the camera and the recorder
     * through its fields.
     */
    private CameraCoderBaseView engine;

    /**
     * Turns each callback into one string, so a test can check the sequence with contains and
     * print the whole list when a wait times out.
     */
    private final ShotCallback callback = new ShotCallback() {
        @Override
        public void onShotFailed(int errorNo, String errorInfo) {
            events.add("shotFailed " + errorNo);
        }

        @Override
        public void onStatus(int code, String message) {
            events.add("notice " + code);
        }

        @Override
        public void onScreenShot(int result, String path) {
            events.add("shot " + result + " " + path);
        }

        @Override
        public void onPrepared(int result, String message) {
            events.add("prepared " + result);
        }

        @Override
        public void onRecordBegin(int result, String message) {
            events.add("begin " + result);
        }

        @Override
        public void onRecordEnd(int result, String message) {
            events.add("end " + result);
        }

        @Override
        public void onRecordFailed(int result, String message) {
            events.add("failed " + result + " " + message);
        }

        // Only the word is kept, so a test can wait for one status report per pushed frame and
        // then remove it again.
        @Override
        public void onGetRecordStatus(int position, int recordFps, int delayed) {
            events.add("status");
        }

        @Override
        public void onCamera(int result, String message) {
            events.add("camera " + result + " " + message);
        }

        @Override
        public void onPermissionFailed(int result, String message) {
            events.add("permission " + result);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The camera shadow has no cameras until one is registered, so this back camera with
        // orientation 90 under id 0 is the only one the recorder can open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);

        // A fully set-up activity gives the container a window for the preview views to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);

        core = RecorderCore2.getInstance();
        core.init(activity, "appKey", "appSecret", folder.newFolder("tmp").getAbsolutePath(), null);
        // prepare adds the engine view as the container's first child, which the cast on the next
        // line relies on.
        core.prepare(container, callback);
        engine = (CameraCoderBaseView) container.getChildAt(0);

        // The device creates the preview's surface once the view is on screen.
        SurfaceView surface = (SurfaceView) engine.getChildAt(0);
        // The fake holder never reports a surface by itself, so surfaceCreated is called on each
        // registered callback; the list is copied first so that a callback which adds or removes
        // callbacks cannot disturb the loop.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            cb.surfaceCreated(holder);
        }
        // Advancing the main looper 300 ms lets the posted camera-open and preview-start work
        // finish before any test body runs.
        idle(300);
    }

    @After
    public void tearDown() {
        // Releasing the singleton and clearing the registered camera keeps the next test's setUp
        // starting from nothing.
        core.release();
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Moves the main looper's clock ahead by the given time and runs every task that falls due in
     * it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds; the recorder's own threads run meanwhile. */
    private void await(BooleanSupplier done) {
        // Gives up after 10 seconds by either the thread clock or the wall clock, and the error
        // carries the events collected so far.
        long end = SystemClock.currentThreadTimeMillis() + 10_000;
        long wall = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > wall || SystemClock.currentThreadTimeMillis() > end) {
                throw new AssertionError("timed out, events: " + events);
            }
            // Each round advances the main looper 20 ms and sleeps 20 ms of real time, so
            // background threads can post their results in between.
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A preview frame as the camera delivers it: NV21 at the preview size, a grey ramp. */
    private byte[] frame() {
        Camera.Size size = engine.camera.getParameters().getPreviewSize();
        // NV21 is a full-size Y plane followed by interleaved chroma at half size, so a 640x480
        // preview needs 640*480*3/2 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Column x gets luma 16 + x*200/width, from 16 at the left edge up to just under 216
            // at the right, the same for every row.
            data[i] = (byte) (16 + (i % size.width) * 200 / size.width);
        }
        // Every chroma byte is 128, meaning no colour, so the frame is a pure grey ramp.
        java.util.Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        return data;
    }

    @Test
    public void prepareOpensTheCameraAndReportsThePreview() {
        // The engine prepare chose here is the camera preview view, and opening the camera also
        // started the preview on the shadow camera.
        assertTrue(engine instanceof CameraPreviewView);
        assertTrue(core.isCameraOpen());
        assertTrue(shadowOf(engine.camera).isPreviewing());
        // The message is the exact text the recorder sends with code 1 once the preview is open.
        assertTrue(events.toString(), events.contains("camera 1 打开预览成功"));
    }

    @Test
    public void recordingWritesTheCameraFramesToAnMp4() throws Exception {
        File out = new File(folder.getRoot(), "rec/clip.mp4");
        // Given a file path, startLive records locally; frames are pushed only once the recorder
        // both records and accepts preview frames, or they would be dropped.
        core.startLive(out.getAbsolutePath(), null, null, null, 1.0);
        await(() -> engine.recorder.isRecording() && engine.recorder.isPreviewEnabled());
        byte[] data = frame();
        Camera.Size size = engine.camera.getParameters().getPreviewSize();
        // Each frame is followed by a wait for one status report, so the five frames reach the
        // encoder one at a time instead of piling up.
        for (int i = 0; i < 5; i++) {
            shadowOf(engine.camera).invokePreviewCallback(data);
            await(() -> events.contains("status"));
            events.remove("status");
        }
        core.stopCurrent();
        // The stop is complete when the end callback arrives with 4; only then is the MP4 read
        // back.
        await(() -> events.contains("end 4"));

        assertTrue(events.toString(), events.contains("begin 1"));
        // jcodec decodes the first video frame from the written file, and its size must equal the
        // camera's preview size.
        Picture first = FrameGrab.createFrameGrab(NIOUtils.readableChannel(out)).getNativeFrame();
        assertNotNull(first);
        assertEquals(size.width, first.getWidth());
        assertEquals(size.height, first.getHeight());
        // The camera's grey ramp: dark on the left, bright on the right.
        byte[] luma = first.getPlaneData(0);
        // Start of the middle row; the pixel four in from the left must be more than 60 levels
        // darker than the one five in from the right, which the ramp's roughly 200-level spread
        // gives even after encoding.
        int row = first.getWidth() * (first.getHeight() / 2);
        assertTrue(luma[row + 4] + 60 < luma[row + first.getWidth() - 5]);
    }

    @Test
    public void aRecordingGivenNoFrameEndsAsAnEncodingFailureWithoutAFile() {
        File out = new File(folder.getRoot(), "none.mp4");
        // No frame is pushed at all, so the stop ends with -15 and nothing is left at the path.
        core.startLive(out.getAbsolutePath(), null, null, null, 1.0);
        await(() -> engine.recorder.isRecording());
        core.stopCurrent();
        await(() -> events.contains("end -15"));

        assertTrue(!out.exists());
    }

    @Test
    public void aShotSavesTheNextPreviewFrameAndReportsItsFile() throws Exception {
        String path = new File(folder.getRoot(), "shot.jpg").getAbsolutePath();
        // Asks for 320 by 240 and then pushes the next preview frame, which is the one the shot
        // saves; the checks below accept any image at least 240 wide and 320 high.
        core.takeShot(false, path, 320, 240, 90);
        shadowOf(engine.camera).invokePreviewCallback(frame());
        await(() -> events.contains("shot 1 " + path));

        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(shot);
        assertTrue(shot.getWidth() >= 240 && shot.getHeight() >= 320);
    }

    @Test
    public void aShotWithoutASizeStillSavesThePreviewFrame() {
        String path = new File(folder.getRoot(), "full.jpg").getAbsolutePath();
        // Width and height of 0; the preview frame is still written and decodes as an image.
        core.takeShot(false, path, 0, 0, 90);
        shadowOf(engine.camera).invokePreviewCallback(frame());
        // Waits for any shot callback, so a failed shot shows up in the assertion's message
        // instead of as a timeout.
        await(() -> events.stream().anyMatch(e -> e.startsWith("shot ")));

        assertTrue(events.toString(), events.contains("shot 1 " + path));
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void aFailedFirstSoundReadStopsAndFreesTheMicrophone() {
        AtomicReference<AudioRecord> mic = new AtomicReference<>();
        // Each AudioRecord the recorder creates gets a source whose every read returns
        // ERROR_INVALID_OPERATION; the record is kept so its state can be checked after the
        // failure.
        ShadowAudioRecord.setSourceProvider(record -> {
            mic.set(record);
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                    return AudioRecord.ERROR_INVALID_OPERATION;
                }
            };
        });
        try {
            core.startLive(new File(folder.getRoot(), "mute.mp4").getAbsolutePath(), null, null, null, 1.0);
            await(() -> events.contains("failed -3 Audio recorder start failed!"));

            // After the failure the microphone is stopped and also released, which shows as
            // STATE_UNINITIALIZED.
            assertEquals(AudioRecord.RECORDSTATE_STOPPED, mic.get().getRecordingState());
            assertEquals(AudioRecord.STATE_UNINITIALIZED, mic.get().getState());
        } finally {
            // The source provider is static on the shadow, so it is cleared even when the test
            // fails and later tests get the default source.
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void aFocusPostedBeforeTheReleaseStillFocusesTheOpenCamera() {
        // The focus is posted and release runs before the looper moves; idling afterwards runs the
        // posted focus, and the shadow camera still shows the auto-focus request.
        core.focusCenter();
        core.release();
        idle(100);

        assertTrue(shadowOf(engine.camera).hasRequestedAutoFocus());
    }

    @Test
    public void aLivePushEndsInTheLicenceRefusalAndRecordsNothing() {
        // A stream address instead of a file: the recorder answers with code -1 and the message
        // below, and it neither records nor starts.
        core.startLive("rtmp://127.0.0.1/live/stream", "title", null, null, 1.0);
        idle(100);

        assertTrue(events.toString(), events.contains("failed -1 Url直播功能未开通,请联系我们"));
        assertTrue(!engine.recorder.isRecording() && !engine.recorder.isStarting());
    }
}
