/*
 * Tests the full-screen status viewer. putStatus writes files into the WhatsApp statuses folder
 * with chosen modification times, open starts the viewer with a "selectedValue" and a "pos" and
 * idles the main looper, and page gets a position's StatusFragment from the pager's adapter. With
 * selectedValue 0 only the images are paged and with 1 only the videos, newest first. The tests
 * also cover the "position/count" title, playing only the current video, saving a copy into a
 * folder named after the app, and the toast shown when a file is gone or the folder is empty.
 */
package defpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;
import androidx.viewpager.widget.ViewPager;
import com.pelledex.video.status.maker.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import unnamed.StatusFragment;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverViewActivityTest {
    /**
     * Each file holds its own name as bytes, so a saved copy can be compared byte for byte.
     */
    private static File putStatus(String name, long modified) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        // The modification time sets the viewer's newest-first order.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Idling after setup lets the pager's posted work finish before the tests inspect it.
     */
    private static StatusSaverViewActivity open(int selectedValue, int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusSaverViewActivity.class)
                .putExtra("selectedValue", selectedValue).putExtra("pos", pos);
        StatusSaverViewActivity activity = Robolectric.buildActivity(StatusSaverViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static StatusFragment page(StatusSaverViewActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pagerFullScreenStatus);
        // instantiateItem returns the fragment the adapter holds or makes for that position,
        // giving the tests its arguments and its view.
        return (StatusFragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void pagesThroughTheImagesOfTheStatusFolderNewestFirst() throws Exception {
        // The mp4 is newest but is left out with selectedValue 0, which leaves new.jpg at position
        // 0 and old.jpg at 1.
        putStatus("old.jpg", 1000);
        putStatus("new.jpg", 2000);
        putStatus("clip.mp4", 3000);
        StatusSaverViewActivity activity = open(0, 1);
        ViewPager pager = activity.findViewById(R.id.pagerFullScreenStatus);
        assertEquals(2, pager.getAdapter().getCount());
        // Opened at pos 1 of 2 images, so the title reads 2/2, one more than the position over the
        // count.
        assertEquals("2/2", activity.getTitle().toString());
        pager.setCurrentItem(0);
        assertEquals("1/2", activity.getTitle().toString());
        assertTrue(page(activity, 0).requireArguments().getString("path").endsWith("new.jpg"));
        assertEquals(View.VISIBLE, page(activity, 0).requireView().findViewById(R.id.ivStatus).getVisibility());
    }

    @Test
    public void onlyTheSelectedVideoPlays() throws Exception {
        putStatus("a.mp4", 2000);
        putStatus("b.mp4", 1000);
        // a.mp4 is newer and so sits at position 0, the page opened; only its VideoView is
        // started.
        StatusSaverViewActivity activity = open(1, 0);
        ShadowVideoView first = shadowOf((VideoView) page(activity, 0).requireView().findViewById(R.id.vvStatus));
        ShadowVideoView second = shadowOf((VideoView) page(activity, 1).requireView().findViewById(R.id.vvStatus));
        assertEquals(ShadowVideoView.START, first.getCurrentVideoState());
        ((ViewPager) activity.findViewById(R.id.pagerFullScreenStatus)).setCurrentItem(1);
        // Moving to page 1 stops the first video and starts the second, so only one plays at a
        // time.
        assertEquals(ShadowVideoView.STOP, first.getCurrentVideoState());
        assertEquals(ShadowVideoView.START, second.getCurrentVideoState());
    }

    @Test
    public void saveCopiesTheStatusIntoTheAppFolder() throws Exception {
        // The copy goes to a folder named after the app string under external storage, keeping the
        // file name, and the status_saved toast shows.
        File status = putStatus("keep.jpg", 1000);
        StatusSaverViewActivity activity = open(0, 0);
        page(activity, 0).requireView().findViewById(R.id.btnSave).performClick();
        // The copy must match the original byte for byte.
        File copy = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/keep.jpg");
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(activity.getString(R.string.status_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveOfAStatusThatIsGoneSaysSoAndWritesNothing() throws Exception {
        File status = putStatus("gone.jpg", 1000);
        StatusSaverViewActivity activity = open(0, 0);
        // Deleted after the viewer opened, so the page exists but its file does not: no copy is
        // written and the error toast shows.
        assertTrue(status.delete());
        page(activity, 0).requireView().findViewById(R.id.btnSave).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/gone.jpg").exists());
        assertEquals(activity.getString(R.string.sorry_somethin_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyStatusFolderClosesTheViewer() {
        // With no files in the folder the viewer finishes at once, showing the same error toast.
        StatusSaverViewActivity activity = open(0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.sorry_somethin_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
