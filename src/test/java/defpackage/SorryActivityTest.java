/*
 * Checks that a set-up SorryActivity shows text containing the sorry_title string somewhere in its
 * content view.
 */
package defpackage;

import static org.junit.Assert.assertTrue;

import com.pelledex.video.status.maker.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class SorryActivityTest {
    @Test
    public void showsTheSorryLayout() {
        SorryActivity activity = Robolectric.buildActivity(SorryActivity.class).setup().get();
        // innerText gathers the text of the content view and all views inside it.
        String shown = ShadowView.innerText(activity.findViewById(android.R.id.content));
        assertTrue(shown.contains(activity.getString(R.string.sorry_title)));
    }
}
