/*
 * Exercises FrescoListAdapter's selection. setUp sets three tracks, of which the first starts
 * checked, and records each position the click listener receives. row creates and binds a fresh
 * holder, so every check reads the adapter's current state rather than an earlier view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelledex.video.status.maker.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrescoListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> clicked = new ArrayList<>();
    private FrescoListAdapter adapter;
    private FrameLayout parent;

    @Before
    public void setUp() {
        Fresco.initialize(context);
        Track none = new Track("None", "None", "", 0);
        // The cover is a drawable resource id written as a string.
        none.cover = String.valueOf(R.drawable.ic_category_default);
        // This track's path is the cache directory, which exists; the next track's path does not,
        // and the tests compare the progress each shows once selected.
        Track saved = new Track("Saved", "Saved", "", context.getCacheDir().getPath(), 0);
        Track missing = new Track("Missing", "Missing", "", "/nowhere/missing.mp3", 0);
        adapter = new FrescoListAdapter(context);
        adapter.setItems(true, Arrays.asList(none, saved, missing), 0);
        adapter.setOnItemClickListener((position, item) -> clicked.add(position));
        parent = new FrameLayout(context);
    }

    private FrescoListAdapter.ItemViewHolder row(int position) {
        FrescoListAdapter.ItemViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aClickSelectsTheRowAndTellsTheListener() {
        FrescoListAdapter.ItemViewHolder first = row(0);
        assertEquals("None", first.getCaption().getText().toString());
        assertTrue(first.getImage().checked);
        // Clicking row 1 notifies the listener once with position 1 and moves the selection, as
        // the rebinds below show: row 0 unchecked, row 1 checked with progress 100 and the accent
        // caption colour.
        row(1).itemView.performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertFalse(row(0).getImage().checked);
        FrescoListAdapter.ItemViewHolder second = row(1);
        assertTrue(second.getImage().checked);
        assertEquals(100, second.getImage().progress);
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), second.getCaption().getCurrentTextColor());
    }

    @Test
    public void aRowWhoseFileIsMissingStartsAtProgressOne() {
        row(2).itemView.performClick();
        // Selecting the track whose file does not exist leaves progress at 1, not the 100 seen for
        // the existing path.
        assertEquals(1, row(2).getImage().progress);
    }

    @Test
    public void aClickOnTheSelectedRowIsIgnoredUnlessForced() {
        // Clicking the row that is already selected does not call the listener; after
        // setForceUpdate(true) the same click does.
        row(0).itemView.performClick();
        assertTrue(clicked.isEmpty());
        adapter.setForceUpdate(true);
        row(0).itemView.performClick();
        assertEquals(Arrays.asList(0), clicked);
    }
}
