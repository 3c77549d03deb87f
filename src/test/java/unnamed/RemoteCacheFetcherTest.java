/*
 * Checks that when Play services can't serve it in the test environment, RemoteCacheFetcher
 * returns no response from fetch and ends up disconnected from its cache.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteCacheFetcherTest {
    @Test
    public void withoutPlayServicesTheFetchGivesNoResponseAndDisconnects() throws Exception {
        // The manifest merger would add this meta-data from play-services-basement.
        Context app = RuntimeEnvironment.getApplication();
        // The version entry goes into the package info Robolectric keeps for the app, so the app
        // reads it as if it came from its manifest.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version", 12451000);
        RemoteCacheFetcher fetcher = new RemoteCacheFetcher(app);
        FetchedResponse response = fetcher.fetch(new FetchRequest<Object>() {
            @Override
            public String getUrl() {
                return "https://127.0.0.1/asset.js";
            }

            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap("Accept", "*/*");
            }
        });
        // With nothing to serve the request, fetch gives null instead of throwing.
        assertNull(response);
        // The pause lets any disconnect that completes after fetch returns finish before
        // isConnected is read.
        Thread.sleep(200);
        assertFalse(RemoteCacheFetcher.getCache(fetcher).isConnected());
    }
}
