/*
 * Tests the screen shown after an export. open registers the given package names as installed,
 * encodes a short MP4 into the app's files directory with jcodec, and starts ResultActivity with
 * that video's path. The tests check that the player starts, that an app's share button shows only
 * when its package is installed, and which share intents the buttons send.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import defpackage.ResultActivity;

import java.io.File;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The result screen as BaseActivity opens it after an export: it plays the video and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /** FileProvider keeps each authority's roots in a static map; each test has another files dir. */
    @org.junit.Before
    public void forgetProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider, reached by reflection. Clearing it
        // makes the provider read its roots again from this test's files directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static ResultActivity open(String... installed) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each name becomes an installed package with only its package name set.
        for (String name : installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        File video = new File(app.getFilesDir(), "result.mp4");
        // Ten blank 64 by 64 frames at 10 frames per second make a one-second video.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, 10);
        Picture picture = Picture.create(64, 64, ColorSpace.RGB);
        for (int i = 0; i < 10; i++)
            encoder.encodeNativeFrame(picture);
        // finish completes the MP4 file, which must be done before the activity opens it.
        encoder.finish();
        return AppDriver.start(ResultActivity.class, new Intent(app, ResultActivity.class)
                .putExtra("data", video.getAbsolutePath()).putExtra("tid", "301"));
    }

    @Test
    public void theResultPlaysAndSharesToAnInstalledAppOrAnyApp() throws Exception {
        ResultActivity result = open("com.whatsapp");
        assertNotNull(result.getPlayer());
        assertTrue(result.getPlayer().getPlayWhenReady());
        assertEquals(View.VISIBLE, result.findViewById(R.id.whatsappShareBtn).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tiktokShareBtn).getVisibility());

        result.findViewById(R.id.whatsappShareBtn).performClick();
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is shared as a content URI of the app's FileProvider, whose files/ root maps
        // to the files directory, and not as the file path.
        assertEquals("content://com.pelledex.video.status.maker.provider/files/result.mp4", video.toString());

        result.findViewById(R.id.moreShareBtn).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's inner intent names no package, so any app can take the same stream.
        assertEquals(null, any.getPackage());
        assertEquals(video, any.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharingToAnAppThatCannotTakeTheVideoSaysItIsNotInstalled() throws Exception {
        ResultActivity result = open("com.zhiliaoapp.musically");
        assertEquals(View.VISIBLE, result.findViewById(R.id.tiktokShareBtn).getVisibility());
        // With checkActivities on, starting an intent that no activity resolves fails. The send to
        // the installed package, which declares no activity, therefore fails, and the screen is
        // expected to show its not-installed message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        result.findViewById(R.id.tiktokShareBtn).performClick();
        assertEquals(result.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
