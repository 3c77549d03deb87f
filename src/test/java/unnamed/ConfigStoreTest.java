/*
 * Checks that ConfigStore saves a Parcelable into SharedPreferences and reads it back unchanged
 * when the stored form is long. A Bundle holding a 4000-character string is saved under one key
 * and loaded with an empty Bundle as the default. The test expects the whole string back, not a
 * truncated one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    @Test
    public void aSavedSettingLongerThanOneDecoderChunkIsReadBackWhole() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("configs", Context.MODE_PRIVATE);
        // 4000 copies of 'a', so any cut changes the length and fails the comparison.
        char[] path = new char[4000];
        Arrays.fill(path, 'a');
        Bundle saved = new Bundle();
        saved.putString("path", new String(path));
        ConfigStore.saveParcelable(preferences, "export_configuration_key", saved);

        // The empty Bundle is the value used when nothing is stored; here the saved Bundle must
        // come back instead.
        Bundle loaded = ConfigStore.loadParcelable(preferences, "export_configuration_key", new Bundle());
        assertEquals(new String(path), loaded.getString("path"));
    }
}
