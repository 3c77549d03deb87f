/*
 * Robolectric check that PFrameLayout, given a width-to-height ratio, measures to the largest box
 * of that ratio inside exact width and height specs.
 */
package com.c.lib.ui;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PFrameLayoutTest {
    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Test
    public void measureKeepsTheAspectRatioInsideTheOfferedSize() {
        PFrameLayout layout = new PFrameLayout(RuntimeEnvironment.getApplication(), null);
        layout.setAspectRatio(0.75);
        // Height is the tighter side: 300 × 0.75 = 225 fits within 1000, whereas filling 1000 wide
        // would need about 1333 high.
        layout.measure(exactly(1000), exactly(300));
        assertEquals(225, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());
    }
}
