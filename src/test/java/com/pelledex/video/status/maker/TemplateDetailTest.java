/*
 * Drives the home feed to a template's detail screen and checks what that screen shows and what it
 * sends to the template server. Each test gets a fresh server from startServer, and stopServer
 * stops it. openTemplate is reused by the download tests: it launches home, waits for the first
 * page of ten templates, taps the nth template card and follows the activity it started. Server
 * counters such as viewCount and reports are polled with AppDriver.waitUntil, because the app's
 * requests finish asynchronously.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import defpackage.MaterialDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import templateserver.TemplateServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListEntry;
import unnamed.TemplateItem;

/**
 * A template's detail screen, opened from the home feed: preview, related templates, view count.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailTest {
    /**
     * Started before every test and stopped after it; it stays null only if start threw, and
     * stopServer allows for that.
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

    /**
     * Counts only entries typed Home_Template, so other rows mixed into the adapter's data don't
     * raise the count.
     */
    private static int templateCount(RecyclerView list) {
        int n = 0;
        for (Object item : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData())
            if (((ListEntry) item).getType() == ListEntry.ListEntryType.Home_Template) n++;
        return n;
    }

    static MaterialDetailsActivity openFirstTemplate() throws Exception {
        return openTemplate(0);
    }

    /** Taps the card of the nth template of the home feed and follows to its detail screen. */
    static MaterialDetailsActivity openTemplate(int n) throws Exception {
        Activity home = AppDriver.launchHome();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the first page", () -> templateCount(list) == 10);
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        int first = -1;
        // Walks data indexes until the nth template entry (0-based) has been seen. For n = 1 over
        // data [other, template, template], first goes 0, 1, 2 and ends at 2. It runs past the end
        // of the data if fewer than n + 1 templates are loaded.
        for (int seen = -1; seen < n; ) {
            if (((ListEntry) adapter.getData().get(++first)).getType() == ListEntry.ListEntryType.Home_Template) seen++;
        }
        // Adapter positions count the header views ahead of the data, so the header count turns a
        // data index into a RecyclerView position.
        int position = first + adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        // The holder exists only once the scrolled-to row has been laid out and bound.
        AppDriver.waitUntil("the card", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView).performClick();
        // Lets the click's posted work run, so the activity start is recorded before it is
        // followed.
        AppDriver.advance(100);
        return (MaterialDetailsActivity) AppDriver.follow(home);
    }

    @Test
    public void aTemplateOpensItsDetailWithPreviewRelatedTemplatesAndOneViewCount() throws Exception {
        MaterialDetailsActivity detail = openFirstTemplate();
        TemplateItem template = detail.getTemplateDataItem();
        assertEquals("101", template.getId());
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("Heart Beats"));
        PlayerView player = detail.findViewById(R.id.videoPlayer);
        MediaItem playing = player.getPlayer().getCurrentMediaItem();
        assertEquals(server.url() + "media/preview-916.mp4", String.valueOf(playing.playbackProperties.uri));
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        // the other three templates of its category
        AppDriver.waitUntil("the related templates", () -> templateCount(related) == 3);
        // The view is reported asynchronously, so the server's counter is polled rather than read
        // once.
        AppDriver.waitUntil("the view count", () -> server.viewCount("101") == 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.watchAdButton).getVisibility());
        // No ad fills the bottom banner: it stays hidden and empty.
        assertEquals(View.GONE, detail.findViewById(R.id.adCardView).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) detail.findViewById(R.id.nativeAdLayout)).getChildCount());

        // A second visit is not counted again.
        openFirstTemplate();
        // Gives any second view request time to arrive before the count is checked to still be
        // one.
        AppDriver.advance(1000);
        assertEquals(1, server.viewCount("101"));
    }

    @Test
    public void theReportActionSendsAReportWithAReasonAndRefusesAnEmptyOne() throws Exception {
        MaterialDetailsActivity detail = openFirstTemplate();
        detail.findViewById(R.id.rightMenuIv).performClick();
        AppDriver.clickPopupItem(detail, "Report");
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());

        // Without a reason nothing is sent and the dialog stays.
        report.findViewById(R.id.btnSendReport).performClick();
        assertEquals(detail.getString(R.string.report_need_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());

        ((RadioButton) report.findViewById(R.id.rbpostingInappropiateContent)).setChecked(true);
        ((EditText) report.findViewById(R.id.edtMessageReport)).setText("Not a birthday video");
        report.findViewById(R.id.btnSendReport).performClick();
        assertFalse(report.isShowing());
        // The report reaches the server asynchronously; its JSON body carries the video id, the
        // chosen reason's display string and the typed text.
        AppDriver.waitUntil("the report", () -> server.reports().size() == 1);
        JsonObject sent = server.reports().get(0);
        assertEquals("101", sent.get("video_id").getAsString());
        assertEquals(detail.getString(R.string.report_inappropriate_content), sent.get("report_type").getAsString());
        assertEquals("Not a birthday video", sent.get("report_text").getAsString());
    }
}
