/*
 * Runs the app against a local TemplateServer that is started before each test and stopped after
 * it, drives it from the launcher through AppDriver, and checks what the lists' adapters hold
 * rather than the drawn rows. One test opens a category chip and expects only that category's four
 * templates. The other takes the search screen through trending keywords, a hit, a miss, and the
 * deletion of the saved history.
 */
package com.pelledex.video.status.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import defpackage.MaterialCategoryActivity;
import defpackage.MaterialSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import templateserver.TemplateServer;
import unnamed.BaseRecyclerAdapter;
import unnamed.ListEntry;
import unnamed.TemplateItem;

/**
 * A category's templates and the template search, from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndSearchTest {
    private TemplateServer server;

    @Before
    public void startServer() throws Exception {
        server = TemplateServer.start();
    }

    @After
    public void stopServer() {
        // If startServer threw, server is still null, and this check keeps the teardown from
        // adding a NullPointerException to that failure.
        if (server != null) server.stop();
    }

    /**
     * Filters the adapter's data, not the views, by entry type; the casts assume the adapter is a
     * BaseRecyclerAdapter and every item a ListEntry.
     */
    private static java.util.List<ListEntry> entries(RecyclerView list, ListEntry.ListEntryType type) {
        java.util.List<ListEntry> out = new java.util.ArrayList<>();
        for (Object item : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData())
            if (((ListEntry) item).getType() == type) out.add((ListEntry) item);
        return out;
    }

    @Test
    public void aCategoryOpensItsOwnTemplates() throws Exception {
        Activity home = AppDriver.launchHome();
        ViewGroup strip = home.findViewById(R.id.llCategory);
        // The strip appends each delivery of the categories (CategoryObserver), so it holds at least the four.
        AppDriver.waitUntil("the categories", () -> strip.getChildCount() >= 4);
        // Child 1 is the second chip; the assertions below expect it to open the Birthday
        // category, whose template ids all begin with 2.
        strip.getChildAt(1).performClick();
        Activity category = AppDriver.follow(home);
        assertEquals(MaterialCategoryActivity.class, category.getClass());
        assertTrue(AppDriver.texts(category.getWindow().getDecorView()).contains("Birthday"));
        RecyclerView list = category.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the category's templates", () -> entries(list, ListEntry.ListEntryType.Home_Template).size() == 4);
        for (ListEntry entry : entries(list, ListEntry.ListEntryType.Home_Template)) {
            assertTrue(((TemplateItem) entry.getData()).getId().startsWith("2"));
        }
    }

    @Test
    public void searchShowsTrendingKeywordsThenResultsAndKeepsTheHistory() throws Exception {
        Activity home = AppDriver.launchHome();
        home.findViewById(R.id.searchBar).performClick();
        MaterialSearchActivity search = (MaterialSearchActivity) AppDriver.follow(home);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the trending keywords", () -> !entries(list, ListEntry.ListEntryType.Search_Hot_Tag).isEmpty());

        search.searchFor("birthday");
        AppDriver.waitUntil("the results", () -> entries(list, ListEntry.ListEntryType.Home_Template).size() == 4);
        // The successful search must already be in the app's history store, not only on screen.
        assertEquals("birthday", search.getApp().getHistoryStore().getHistory().get(0).getKeyword());

        // A search that finds nothing says so.
        search.searchFor("nothing like this");
        // The miss shows the no-data view instead of an empty list.
        AppDriver.waitUntil("the no-data view", () -> search.findViewById(R.id.nView).getVisibility() == android.view.View.VISIBLE);

        // Back on an empty query, the history is listed under its header and can be deleted.
        MaterialSearchActivity again = AppDriver.start(MaterialSearchActivity.class, new Intent());
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("the history", () -> entries(list2, ListEntry.ListEntryType.Search_History_Tag).size() == 2);
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list2.getAdapter();
        // Only rows that are laid out are children; subtracting getHeaderLayoutCount maps a row's
        // adapter position to its data index, and the bounds check skips header and footer rows.
        for (int i = 0; i < list2.getChildCount(); i++) {
            android.view.View row = list2.getChildAt(i);
            int position = list2.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
            if (position >= 0 && position < adapter.getData().size()
                    && ((ListEntry) adapter.getData().get(position)).getType() == ListEntry.ListEntryType.Search_History_Header) {
                row.findViewById(R.id.mBtnDeleteHistoryIv).performClick();
            }
        }
        // Deleting asks for confirmation first; the latest dialog is taken to be that question and
        // confirmed with its positive button.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the history gone", () -> entries(list2, ListEntry.ListEntryType.Search_History_Tag).isEmpty());
        // The store must be empty as well as the list, so the deletion reaches the saved history
        // and not just the screen.
        assertTrue(again.getApp().getHistoryStore().getHistory().isEmpty());
    }
}
