/*
 * Follows "Use template" from the detail screen: the storage permission, the template zip's
 * download and unzip, the media picker intent and the editor start. It also covers the failures of
 * a broken zip and of a missing network. The later screens are not run. Each step reads the next
 * started Intent with nextScreen, answers the picker with pickerReturns, and then checks the
 * progress dialog, the toasts and the files under the app's files directory. The server is
 * restarted for each test, and its download counter confirms that the app reported the download.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import defpackage.MaterialDetailsActivity;
import defpackage.MediaSelectActivity;
import defpackage.VideoPreviewActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import templateserver.TemplateServer;
import unnamed.AdItem;
import unnamed.MediaClip;
import unnamed.DownloadProgressDialog;
import unnamed.TemplateType;

/**
 * "Use template" on the detail screen: storage permission, the zip's download and unzip, the media
 * picker with the template's slots, the editor; and the download's failures.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadTest {
    /**
     * The no-network test stops this early and sets it to null, so stopServer does not stop it
     * twice.
     */
    private TemplateServer server;

    @Before
    public void startServer() throws Exception {
        server = TemplateServer.start();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** The next screen of the app that the activity started; the system's permission screen may come first. */
    private static Intent nextScreen(Activity activity) {
        // Consumes intents: each call returns a later start, so one intent can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    private static void grantStorage() {
        // Grants the permission at application level, so the app's check passes and no request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The media picker comes back with the user's clips. */
    private static void pickerReturns(Activity detail, Intent pick) {
        // Answers with RESULT_OK and an empty clip list under "extra_media_o_list"; the tests only
        // check what follows a successful pick.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_media_o_list", new ArrayList<MediaClip>()));
    }

    private static File templateFolder(Activity activity, String id) {
        // The unzipped template lives at filesDir/TData/<id>/file; its config.json appears only
        // after a successful unzip.
        return new File(activity.getFilesDir(), "TData/" + id + "/file");
    }

    @Test
    public void useTemplateAsksForStorageDownloadsUnzipsAndOpensThePickerThenTheEditor() throws Exception {
        MaterialDetailsActivity detail = TemplateDetailTest.openTemplate(0);
        detail.findViewById(R.id.watchAdButton).performClick();
        // The first click only requests storage; the result of that request is fed back by hand
        // below.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        grantStorage();
        // Robolectric records the permission request but never answers it, so the result is
        // delivered by calling the callback directly.
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The picker gets the template's two video slots of four seconds.
        Intent pick = nextScreen(detail);
        assertEquals(MediaSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(TemplateType.VIDEO.getType(), pick.getIntExtra("ty", 0));
        AdItem slots = pick.getParcelableExtra("ad");
        assertEquals(2, slots.getVideoGroup().getItems().size());
        assertEquals("4.0", slots.getVideoGroup().getItems().get(0).getLength());

        // Media picked before the download ended: the progress dialog waits for it, then the editor opens.
        pickerReturns(detail, pick);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadProgressDialog && progress.isShowing());
        // A one-slot array lets the polling lambda keep the intent it consumed, since nextScreen
        // would not return it a second time.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the editor", () -> (next[0] = nextScreen(detail)) != null);
        Intent editor = next[0];
        assertEquals(VideoPreviewActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(editor.getParcelableExtra("info"));
        assertFalse(progress.isShowing());
        // Proves that the zip was downloaded and unzipped into the template folder.
        assertTrue(new File(templateFolder(detail, "101"), "config.json").isFile());
        AppDriver.waitUntil("the download count", () -> server.downloadCount("101") == 1);

        // The picker shows a row of the two slots.
        MediaSelectActivity picker = AppDriver.start(MediaSelectActivity.class, pick);
        RecyclerView row = picker.findViewById(R.id.choose_gridview);
        assertEquals(2, row.getAdapter().getItemCount());
    }

    @Test
    public void aZipKeptFromBeforeIsUnzippedAgainAndOpensTheEditor() throws Exception {
        // Granted up front, so the click goes straight to the picker with no permission request.
        grantStorage();
        MaterialDetailsActivity detail = TemplateDetailTest.openTemplate(0);
        detail.findViewById(R.id.watchAdButton).performClick();
        pickerReturns(detail, nextScreen(detail));
        // The first run downloads and keeps the zip. Its editor start is consumed here, so the
        // second run's start can be told apart.
        AppDriver.waitUntil("the editor", () -> nextScreen(detail) != null);

        // Media picked before the kept zip is unzipped again: the progress dialog waits for it.
        detail.findViewById(R.id.watchAdButton).performClick();
        pickerReturns(detail, nextScreen(detail));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadProgressDialog && progress.isShowing());
        AppDriver.waitUntil("the editor", () -> nextScreen(detail) != null);
        assertFalse(progress.isShowing());
    }

    @Test
    public void aTemplateTakingPhotosOrVideosAsksWhich() throws Exception {
        grantStorage();
        MaterialDetailsActivity detail = TemplateDetailTest.openTemplate(2);
        assertEquals("103", detail.getTemplateDataItem().getId());
        detail.findViewById(R.id.watchAdButton).performClick();
        // Nothing is started until a choice is made in the popup.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        AppDriver.clickPopupItem(detail, "Videos");
        Intent pick = nextScreen(detail);
        assertEquals(TemplateType.VIDEO.getType(), pick.getIntExtra("ty", 0));
        assertEquals(5, ((AdItem) pick.getParcelableExtra("ad")).getVideoGroup().getItems().size());
    }

    @Test
    public void aBrokenZipEndsInTheErrorAndOpensNoEditor() throws Exception {
        grantStorage();
        // Serves bytes that are not a zip for template 102, the second card.
        server.setZip("102", "not a zip".getBytes());
        MaterialDetailsActivity detail = TemplateDetailTest.openTemplate(1);
        detail.findViewById(R.id.watchAdButton).performClick();
        Intent pick = nextScreen(detail);
        AppDriver.waitUntil("the download count", () -> server.downloadCount("102") == 1);
        // Gives the failed unzip time to finish before the picker answers.
        AppDriver.advance(500);
        pickerReturns(detail, pick);
        assertEquals(detail.getString(R.string.sorry_somethin_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // No config.json is left behind for the broken template.
        assertFalse(new File(templateFolder(detail, "102"), "config.json").exists());
    }

    @Test
    public void withoutNetworkTheDownloadFailsWithTheError() throws Exception {
        grantStorage();
        MaterialDetailsActivity detail = TemplateDetailTest.openTemplate(0);
        ConnectivityManager manager = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The app sees no active network, and the server is stopped too, so any request that is
        // still made fails.
        shadowOf(manager).setActiveNetworkInfo(null);
        // without a network the server cannot be reached
        server.stop();
        // Cleared so that stopServer skips it.
        server = null;
        detail.findViewById(R.id.watchAdButton).performClick();
        Intent pick = nextScreen(detail);
        // This error toast comes from the download failing, before any media is picked.
        AppDriver.waitUntil("the error", () -> detail.getString(R.string.sorry_somethin_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // No partial zip is left in TData.
        assertFalse(new File(detail.getFilesDir(), "TData/101.zip").exists());
        // Clears the toast so the next assertion sees only the toast raised by the picker's
        // answer.
        ShadowToast.reset();
        pickerReturns(detail, pick);
        assertEquals(detail.getString(R.string.sorry_somethin_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
