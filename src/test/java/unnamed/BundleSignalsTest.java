/*
 * Checks the signal supplier and the writers that add entries to a Bundle. BundleSignalsSupplier
 * takes an executor and a source of the app's permissions. Its get() returns a future whose result
 * is either null, meaning no signal, or an object whose modify writes into a Bundle. The tests
 * expect null when the permission list is empty or when the bundleSignalsDisabled flag is set in
 * the "google_ads_flags" preferences. The writers at the end must skip empty values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BundleSignalsTest {
    /**
     * The direct executor and an already completed future let get().get() return without waiting;
     * the permissions are copied into a modifiable ArrayList.
     */
    private static BundleSignalsSupplier supplier(String... permissions) {
        return new BundleSignalsSupplier(MoreExecutors.directExecutor(),
                () -> Futures.immediateFuture(new ArrayList<>(Arrays.asList(permissions))));
    }

    /**
     * Clears ConfigManager's preferences after each test, so a flag set in one test is not read in
     * the next.
     */
    @After
    public void closeFlagStore() {
        ConfigManager.getInstance().prefs = null;
    }

    @Test
    public void permissionsSignalWritesThePermissionList() throws Exception {
        Bundle bundle = new Bundle();
        supplier("android.permission.INTERNET").get().get().modify(bundle);
        assertEquals(Arrays.asList("android.permission.INTERNET"), bundle.getStringArrayList("android_permissions"));
    }

    @Test
    public void noPermissionsGiveNoSignal() throws Exception {
        assertNull(supplier().get().get());
    }

    @Test
    public void disabledFlagGivesNoSignal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ConfigKeys.init runs before bundleSignalsDisabled.name is read.
        ConfigKeys.init(context);
        // commit writes synchronously, so the flag is stored before the supplier checks it.
        context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE).edit()
                .putBoolean(ConfigKeys.bundleSignalsDisabled.name, true).commit();
        assertNull(supplier("android.permission.INTERNET").get().get());
    }

    @Test
    public void bundleWritersSkipEmptyValuesAndWriteTheOthers() {
        Bundle bundle = new Bundle();
        // An empty string and an empty Bundle must leave no key behind.
        new InspectorExtrasBundler("").modify(bundle);
        new AdapterDataBundler(new Bundle(), null).modify(bundle);
        assertFalse(bundle.containsKey("inspector_extras"));
        assertFalse(bundle.containsKey("installed_adapter_data"));
        Bundle adapterData = new Bundle();
        adapterData.putString("adapter", "v1");
        // Non-empty values on the same bundle are then written under their keys.
        new InspectorExtrasBundler("{}").modify(bundle);
        new AdapterDataBundler(adapterData, null).modify(bundle);
        new AdTypesBundleWriter(new ArrayList<>(Arrays.asList("banner"))).modify(bundle);
        assertEquals("{}", bundle.getString("inspector_extras"));
        assertEquals("v1", bundle.getBundle("installed_adapter_data").getString("adapter"));
        assertEquals(Arrays.asList("banner"), bundle.getStringArrayList("ad_types"));
    }
}
