/*
 * Drives the app under Robolectric from its launch activity to the home screen and checks the home
 * feed against a local template server that is started before each test and stopped after it. The
 * home helper starts the launch activity, advances the clock by its start delay and follows the
 * next started activity to MainActivity. Each test then waits through AppDriver until the feed
 * reaches a template count, which the count helper reads from the list adapter's entries. The
 * tests cover paging and refresh, the offline view, a failed first load with its retry, the menu
 * actions and the exit dialog.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import defpackage.BrowserActivity;
import defpackage.MainActivity;
import defpackage.StartActivity;
import defpackage.StatusSaverActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import templateserver.TemplateServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListEntry;

/**
 * The start and the home screen, from the launcher, against the template server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * aFailedFirstPageShowsTheErrorAndRetries stops this server and assigns a new one here, so
     * stopServer stops whichever instance is current.
     */
    private TemplateServer server;

    @Before
    public void startServer() throws Exception {
        server = TemplateServer.start();
    }

    @After
    public void stopServer() {
        // The field is still null when TemplateServer.start threw in startServer, and the guard
        // keeps that failure from being hidden by a NullPointerException.
        if (server != null) server.stop();
    }

    /**
     * Scans the adapter's whole data list and counts entries of one type. It assumes the adapter
     * is a BaseRecyclerAdapter whose items are all ListEntry, and throws ClassCastException
     * otherwise. Example: a first page of ten templates gives 10 for Home_Template and 2 for
     * Home_Ad.
     */
    private static int count(RecyclerView list, ListEntry.ListEntryType type) {
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        int n = 0;
        for (Object item : adapter.getData()) if (((ListEntry) item).getType() == type) n++;
        return n;
    }

    /**
     * The launch activity only finishes once START_DELAY_MS has passed, so the clock must be
     * advanced before the finish is asserted and the next activity followed.
     */
    private Activity home() throws Exception {
        Activity launcher = AppDriver.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.advance(StartActivity.START_DELAY_MS);
        assertTrue(launcher.isFinishing());
        Activity home = AppDriver.follow(launcher);
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    @Test
    public void startOpensTheHomeFeedWithCategoriesAndPagedTemplates() throws Exception {
        Activity home = home();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Exactly 10 is the size of the first page as this server serves it, and the later 15 is
        // those ten plus the five of the last page.
        AppDriver.waitUntil("the first page", () -> count(list, ListEntry.ListEntryType.Home_Template) == 10);
        ViewGroup strip = home.findViewById(R.id.llCategory);
        // The strip appends each delivery of the categories (CategoryObserver), so it holds at least the four.
        AppDriver.waitUntil("the categories", () -> strip.getChildCount() >= 4);
        assertTrue(AppDriver.texts(strip).contains("Birthday"));
        // An ad row follows the second template and every eighth one.
        assertEquals(2, count(list, ListEntry.ListEntryType.Home_Ad));

        // Scrolling to the end loads the second and last page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil("the second page", () -> count(list, ListEntry.ListEntryType.Home_Template) == 15);

        // Pulling to refresh, from the top of the list, starts again from the first page.
        list.scrollToPosition(0);
        // Lets pending work after the scroll run before the refresh control is checked.
        AppDriver.advance(500);
        // The refresh is started by calling HomeFragment.onRefresh directly, not by a swipe
        // gesture. findFirst().get() fails the test when no HomeFragment is attached.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        assertTrue(swipe.isEnabled());
        ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof unnamed.HomeFragment).map(f -> (unnamed.HomeFragment) f).findFirst().get().onRefresh();
        // The count falling from 15 back to 10 shows that the refresh replaced the list rather
        // than appending to it. The indicator must also be cleared once the load ends.
        AppDriver.waitUntil("the refreshed first page", () -> count(list, ListEntry.ListEntryType.Home_Template) == 10);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void withoutNetworkTheHomeSaysSoAndReloadsWhenShownAgain() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network is saved here so it can be restored halfway through the test.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // Clearing the active network before the launch makes the home screen start offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity launcher = AppDriver.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.advance(StartActivity.START_DELAY_MS);
        // MainActivity is built through its own controller, not through AppDriver.follow, so the
        // test can later pause, stop, restart and resume it.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        Activity home = controller.get();
        AppDriver.waitUntil("the no-internet view", () -> home.findViewById(R.id.niView).getVisibility() == View.VISIBLE);

        // Off to the status saver and back, with the network again: the empty feed loads.
        home.findViewById(R.id.btnStatusSaver).performClick();
        assertEquals(StatusSaverActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The screen is stopped before the network returns and restarted after it, so the reload
        // must come from the screen being shown again and not from a change while it was visible.
        controller.pause().stop();
        shadowOf(manager).setActiveNetworkInfo(network);
        controller.restart().resume();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the feed", () -> count(list, ListEntry.ListEntryType.Home_Template) == 10);
    }

    @Test
    public void aFailedFirstPageShowsTheErrorAndRetries() throws Exception {
        // Stopping the server before the launch makes the first page request fail.
        server.stop();
        Activity home = home();
        View error = home.findViewById(R.id.eView);
        AppDriver.waitUntil("the error view", () -> error.getVisibility() == View.VISIBLE);
        // A new server is started before the retry click so the retry can succeed. Assigning it to
        // the field lets stopServer stop this instance.
        server = TemplateServer.start();
        error.performClick();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the feed after retry", () -> count(list, ListEntry.ListEntryType.Home_Template) == 10);
    }

    @Test
    public void theMenuRatesSharesAndOpensThePages() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnMenu).performClick();
        AppDriver.clickPopupItem(home, "Rate app");
        Intent rate = shadowOf(home).getNextStartedActivity();
        // The rate intent points at the app's own package id through a market: URI.
        assertEquals("market://details?id=com.pelledex.video.status.maker", rate.getDataString());

        home.findViewById(R.id.btnMenu).performClick();
        AppDriver.clickPopupItem(home, "Share app");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        home.findViewById(R.id.btnMenu).performClick();
        AppDriver.clickPopupItem(home, "Terms and conditions");
        Activity browser = AppDriver.follow(home);
        assertEquals(BrowserActivity.class, browser.getClass());
        WebView page = browser.findViewById(R.id.webView);
        // The terms page is served under the template server's web/ path, so the expected URL is
        // built from server.url().
        assertEquals(server.url() + "web/terms_and_condition.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity home = home();
        // Back is pressed by calling onBackPressed directly, and the exit dialog is then read as
        // the latest dialog Robolectric recorded.
        home.onBackPressed();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The test expects the mbtnRateNow button of the exit dialog to finish the home screen.
        exit.findViewById(R.id.mbtnRateNow).performClick();
        assertTrue(home.isFinishing());
    }
}
