/*
 * Exercises MediaSelectActivity under Robolectric. setUp initialises VideoCore and installs
 * MediaStoreFiles as the MediaStore provider, whose static rows the tests fill with one path and
 * the value "Camera" per file. Each test builds the activity from an intent with a type, the
 * template's slots and an empty clip list, waits until the grid lists media, and then taps grid
 * items and slot items as a user would. Outcomes are read from the adapter, the selection
 * counters, started activities, toasts, dialogs and the result intent set when done finishes the
 * activity.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.video.status.maker.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdItem;
import unnamed.FilterItem;
import unnamed.ImageGroup;
import unnamed.ImageMediaItem;
import unnamed.MediaClip;
import unnamed.MediaStoreFiles;
import unnamed.SceneItem;
import unnamed.SelectedMediaItem;
import unnamed.VideoCore;
import unnamed.VideoGroup;
import unnamed.VideoMediaItem;

/**
 * The media picker (J6): photos from the device's media fill the template's slots, a photo slot
 * with a size is cropped first, a video slot is trimmed first, and done returns clips and scenes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaSelectActivityTest {

    /**
     * Holds the photos and the video listed in MediaStore for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();


    private Application app;

    @Before
    public void setUp() {
        // VideoCore is initialised with a folder under the app's files directory before any
        // activity is built.
        app = RuntimeEnvironment.getApplication();
        VideoCore.init(app, new File(app.getFilesDir(), "studio").getAbsolutePath(), "_", "_", null);
        // rows is static, so it is emptied before each test; the provider is then registered under
        // the MediaStore authority so the activity's media query reads these rows.
        MediaStoreFiles.rows.clear();
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
    }

    /** A photo of two colour halves, added to MediaStore. */
    private String photo(String name, int width, int height) throws IOException {
        // Red grows with x, green with y and blue with (x+y)%256, so the photo is many-coloured;
        // it is saved as lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                bitmap.setPixel(x, y, Color.rgb(x * 255 / width, y * 255 / height, (x + y) % 256));
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker lists only what is in rows, so each photo must be added here to appear in the
        // grid.
        MediaStoreFiles.rows.add(new String[]{file.getAbsolutePath(), "Camera"});
        return file.getAbsolutePath();
    }

    /**
     * The intent carries the type under "ty", the slots under "ad" and an empty clip list under
     * "dm".
     */
    private MediaSelectActivity open(int type, AdItem slots) {
        Intent intent = new Intent(app, MediaSelectActivity.class).putExtra("ty", type).putExtra("ad", slots)
                .putExtra("dm", new ArrayList<MediaClip>());
        MediaSelectActivity activity = Robolectric.buildActivity(MediaSelectActivity.class, intent).setup().get();
        // Turned off after setup so taps skip the image check; only the palette test turns it back
        // on.
        activity.validateImages = false;
        // Returns only once the grid exists and lists at least one item, so taps have something to
        // hit.
        waitFor(() -> grid(activity) != null && grid(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds, then one
     * last idle; it does not fail by itself, leaving that to the assertions that follow.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the grid's media at the position, as the user does. */
    private static void tap(MediaSelectActivity activity, int position) {
        // Without measure and layout the grid has no view holders and
        // findViewHolderForAdapterPosition returns null; the idle after the click runs the work
        // the click posted.
        RecyclerView grid = grid(activity);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The adapter item at a slot holds a SelectedMediaItem whose media object is the slot's clip,
     * or null while the slot is empty.
     */
    private static MediaClip slot(MediaSelectActivity activity, int position) {
        return ((SelectedMediaItem) activity.getAdapter().getItem(position).getData()).getMediaObject();
    }

    /**
     * The same ImageMediaItem fills every slot, and the AdItem has no video group.
     */
    private static AdItem photoSlots(String width, String height, int count) {
        ImageMediaItem[] items = new ImageMediaItem[count];
        Arrays.fill(items, new ImageMediaItem(width, height));
        return new AdItem(new ImageGroup(Arrays.asList(items)), null);
    }

    @Test
    public void photosFillTheSlotsAndDoneReturnsTheirClipsAndScenes() throws Exception {
        String a = photo("a.png", 40, 30);
        String b = photo("b.png", 30, 40);
        // Slots without a size take the photo as it is.
        MediaSelectActivity activity = open(1, photoSlots("0", "0", 2));
        // One adapter item per slot in the template.
        assertEquals(2, activity.getAdapter().getItemCount());
        tap(activity, 0);
        tap(activity, 1);
        assertEquals(2, activity.countSelected());
        activity.findViewById(R.id.next_button).performClick();
        // Done finishes the activity; the result carries one clip and one scene per filled slot,
        // in slot order.
        waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<MediaClip> clips = shadow.getResultIntent().getParcelableArrayListExtra("extra_media_o_list");
        ArrayList<SceneItem> scenes = shadow.getResultIntent().getParcelableArrayListExtra("extra_media_s_list");
        assertEquals(2, clips.size());
        assertEquals(2, scenes.size());
        // Grid positions follow the order the rows were added, so tapping 0 then 1 puts a then b
        // into the slots.
        assertEquals(Arrays.asList(a, b), Arrays.asList(clips.get(0).getPath(), clips.get(1).getPath()));
    }

    @Test
    public void aPhotoSlotWithASizeIsCroppedToItsRatioAndTheCropFillsIt() throws Exception {
        String a = photo("a.png", 200, 100);
        // With a sized slot, tapping the 200x100 photo starts UCropActivity for a result with
        // REQUEST_CROP instead of filling the slot.
        MediaSelectActivity activity = open(1, photoSlots("720", "1280", 2));
        tap(activity, 0);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The slot stays empty until the crop's result comes back.
        assertNull(slot(activity, 0));
        // The crop screen runs and its result comes back to the picker.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // receiveResult hands the cropper's result code and intent to the picker, as the system
        // would on return.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        MediaClip clip = slot(activity, 0);
        assertNotNull(clip);
        Bitmap cropped = BitmapFactory.decodeFile(clip.getPath());
        // The centre of the 200x100 photo at 720:1280 is 56x100.
        assertEquals(56, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // Filling slot 0 from the crop moves the cursor on to slot 1.
        assertEquals(1, activity.getSelectedPosition());
    }

    @Test
    public void theCursorMovesOnAndStaysOnTheLastSlot() throws Exception {
        // Only one photo is listed, so every tap picks the same one.
        photo("a.png", 40, 30);
        MediaSelectActivity activity = open(1, photoSlots("0", "0", 2));
        tap(activity, 0);
        // The first tap fills slot 0 and moves on; the second fills slot 1, which is last, so the
        // cursor stays; the third refills slot 1 and the count stays at two.
        assertEquals(1, activity.getSelectedPosition());
        tap(activity, 0);
        assertEquals(1, activity.getSelectedPosition());
        tap(activity, 0);
        assertEquals(1, activity.getSelectedPosition());
        assertEquals(2, activity.getAdapter().getItemCount());
        assertEquals(2, activity.countSelected());
    }

    @Test
    public void aTappedSlotIsPickedAgain() throws Exception {
        String a = photo("a.png", 40, 30);
        String b = photo("b.png", 30, 40);
        // Three slots; the first two taps put photo a into slots 0 and 1 and leave the cursor on
        // slot 2.
        MediaSelectActivity activity = open(1, photoSlots("0", "0", 3));
        tap(activity, 0);
        tap(activity, 0);
        // The user taps the first slot, then another photo.
        RecyclerView row = activity.findViewById(R.id.choose_gridview);
        // The slot row also needs a layout before its first view holder exists.
        row.measure(0, 0);
        row.layout(0, 0, 1080, 200);
        // Tapping the first slot's container moves the cursor back to slot 0.
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        assertEquals(0, activity.getSelectedPosition());
        tap(activity, 1);
        assertEquals(3, activity.getAdapter().getItemCount());
        assertEquals(2, activity.countSelected());
        // Photo b replaced a in slot 0, slot 1 still holds a, slot 2 stays empty, and the cursor
        // moved on to slot 1.
        assertEquals(b, slot(activity, 0).getPath());
        assertEquals(a, slot(activity, 1).getPath());
        assertEquals(1, activity.getSelectedPosition());
    }

    @Test
    public void aVideoSlotOpensTheTrimAtItsLengthTimesSpeedAndItsAspect() throws Exception {
        File video = folder.newFile("clip.mp4");
        MediaStoreFiles.rows.add(new String[]{VideoFiles.mp4(video), "Camera"});
        // One video slot of 720x1280 with a length of "2" and a filter speed of 1.5.
        AdItem slots = new AdItem(null, new VideoGroup(Arrays.asList(new VideoMediaItem("720", "1280", "2", new FilterItem(1.5f)))));
        MediaSelectActivity activity = open(2, slots);
        tap(activity, 0);
        ShadowActivity.IntentForResult trim = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TrimMediaActivity.class.getName(), trim.intent.getComponent().getClassName());
        // The trim starts with request code 524, a "tl" of 2*1.5 = 3 and an "as" of 720/1280 =
        // 0.5625.
        assertEquals(524, trim.requestCode);
        assertEquals(3f, trim.intent.getFloatExtra("tl", 0f), 0.001f);
        assertEquals(0.5625f, trim.intent.getFloatExtra("as", 0f), 0.0001f);
    }

    @Test
    public void aFileThatIsGoneEndsInItsToast() throws Exception {
        String a = photo("a.png", 40, 30);
        MediaSelectActivity activity = open(1, photoSlots("0", "0", 1));
        // The file is deleted after the grid listed it, so the tap finds it gone: the toast shows
        // and no slot is filled.
        new File(a).delete();
        tap(activity, 0);
        assertEquals("Sorry, This image no longer available. Please use other image.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.countSelected());
    }

    @Test
    public void aOneColourPhotoIsRejectedByItsPalette() throws Exception {
        // A single flat grey, unlike the gradient photos the other tests use.
        Bitmap plain = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        File file = folder.newFile("plain.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreFiles.rows.add(new String[]{file.getAbsolutePath(), "Camera"});
        MediaSelectActivity activity = open(1, photoSlots("0", "0", 1));
        // Turned on after open, since open turns it off; the tap then ends in a dialog, nothing
        // selected and the activity still open.
        activity.validateImages = true;
        tap(activity, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.countSelected());
    }
}
