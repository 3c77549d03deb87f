/*
 * Tests StatusSaverActivity against the WhatsApp statuses folder in Robolectric's external
 * storage. With two files present and storage permission granted, the list shows both, and a tap
 * on the second starts StatusSaverViewActivity with "selectedValue" 0 and "pos" 1. When the
 * permission result reports a denial, the list stays empty and the denial toast shows.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.pelledex.video.status.maker.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverActivityTest {
    @Test
    public void aTapOnAStatusOpensTheViewerAtThatStatus() throws Exception {
        // The files are created empty, since only their names and presence matter to the list.
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        new File(folder, "a.jpg").createNewFile();
        new File(folder, "b.jpg").createNewFile();
        // Granted before the activity is built, so the permission is already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row's click starts the viewer with "selectedValue" 0 and the tapped position
        // 1 as "pos".
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusSaverViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("selectedValue", -1));
        assertEquals(1, next.getIntExtra("pos", -1));
    }

    @Test
    public void aDeniedStoragePermissionListsNothing() {
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        // Request code 100 and a denied result are passed in directly, as the system would deliver
        // them after the prompt.
        activity.onRequestPermissionsResult(100, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
