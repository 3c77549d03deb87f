/*
 * Checks FolderViewModel's album list against a fake MediaStore provider. Each test fills the
 * static MediaStoreFiles.rows with path and folder-name pairs and registers MediaStoreFiles under
 * MediaStore.AUTHORITY. It then calls load, which polls the returned LiveData, and compares the
 * "name:count" strings from names, so one assertion covers both order and sizes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's album panel reads the device's albums from MediaStore: "All" first, then Camera,
 * then the other folders by name; photos and videos apart.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderViewModelTest {

    /**
     * Polls at most 100 times with a 20 ms sleep, about two seconds in all, idling the main looper
     * each round so work queued there can deliver the value; if none arrives it returns null and
     * names then throws NullPointerException.
     */
    private static List<Album> load(TemplateType type) throws InterruptedException {
        MutableLiveData<List<Album>> albums = new FolderViewModel().getAlbums(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < 100 && albums.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return albums.getValue();
    }

    private static List<String> names(List<Album> albums) {
        List<String> names = new ArrayList<>();
        for (Album album : albums) names.add(album.getName() + ":" + album.getItems().size());
        return names;
    }

    @Test
    public void allComesFirstThenCameraThenTheFoldersByName() throws Exception {
        // rows is static and outlives a test, so each test clears it before registering the
        // provider.
        MediaStoreFiles.rows.clear();
        MediaStoreFiles.rows.add(new String[]{"/sdcard/Zoo/a.jpg", "Zoo"});
        MediaStoreFiles.rows.add(new String[]{"/sdcard/apple/b.jpg", "apple"});
        MediaStoreFiles.rows.add(new String[]{"/sdcard/DCIM/c.jpg", "Camera"});
        MediaStoreFiles.rows.add(new String[]{"/sdcard/DCIM/d.jpg", "Camera"});
        MediaStoreFiles.rows.add(new String[]{"/sdcard/DCIM/e.mp4", "Camera"});
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        List<String> expected = new ArrayList<>();
        // Worked case: the four .jpg rows make All:4 and the two Camera .jpg rows make Camera:2;
        // apple is listed before Zoo although 'Z' comes before 'a' in code-point order.
        expected.add("All:4");
        expected.add("Camera:2");
        expected.add("apple:1");
        expected.add("Zoo:1");
        assertEquals(expected, names(load(TemplateType.IMAGE)));
        // The lone .mp4 row is the only video, so VIDEO lists just All and Camera with one item
        // each.
        List<String> videos = new ArrayList<>();
        videos.add("All:1");
        videos.add("Camera:1");
        assertEquals(videos, names(load(TemplateType.VIDEO)));
    }

    @Test
    public void foldersWhoseNamesDifferInCaseStayTwoAlbums() throws Exception {
        MediaStoreFiles.rows.clear();
        MediaStoreFiles.rows.add(new String[]{"/sdcard/apple/a.jpg", "apple"});
        MediaStoreFiles.rows.add(new String[]{"/sdcard/Apple/b.jpg", "Apple"});
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        List<String> expected = new ArrayList<>();
        expected.add("All:2");
        // The two spellings stay separate albums, and the capitalised one comes first.
        expected.add("Apple:1");
        expected.add("apple:1");
        assertEquals(expected, names(load(TemplateType.IMAGE)));
    }

    @Test
    public void noMediaGivesOnlyAnEmptyAll() throws Exception {
        MediaStoreFiles.rows.clear();
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        List<String> expected = new ArrayList<>();
        // All is still listed, with zero items, when there are no rows at all.
        expected.add("All:0");
        assertEquals(expected, names(load(TemplateType.IMAGE)));
    }
}
