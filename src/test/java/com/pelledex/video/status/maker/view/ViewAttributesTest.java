/*
 * Builds custom views straight from attribute sets, as layout inflation would, and checks how each
 * one reads its attributes. It covers ARLayout's ratio-driven height, RoundCornerLayout's radius
 * and per-corner flags, and VCircleImageView's circular drawing over its background colour.
 * Drawing runs with native graphics, so the drawn pixels can be read back.
 */
package com.pelledex.video.status.maker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import com.a.ui.VCircleImageView;
import com.pelledex.video.status.maker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewAttributesTest {
    /**
     * One resumed host activity per test instance gives the views a themed context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void arLayoutSizesItsHeightFromTheRatioAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ar_width_ratio, "16").addAttribute(R.attr.ar_height_ratio, "9").build();
        ARLayout layout = new ARLayout(activity, attrs);
        // The width is fixed at 320 and the height is left unconstrained, so the height comes only
        // from the ratio: 320 × 9 / 16 = 180.
        layout.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(320, layout.getMeasuredWidth());
        assertEquals(180, layout.getMeasuredHeight());
    }

    @Test
    public void roundCornerLayoutReadsTheRadiusAndTheBothCornersAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.corner_radius, "7px")
                .addAttribute(R.attr.corner_top, "false").addAttribute(R.attr.corner_bottom_right, "false").build();
        RoundCornerLayout layout = new RoundCornerLayout(activity, attrs);
        assertEquals(7f, layout.getRadius(), 0f);
        assertFalse(layout.topLeftRounded);
        assertFalse(layout.topRightRounded);
        assertTrue(layout.bottomLeftRounded);
        assertFalse(layout.bottomRightRounded);
    }

    @Test
    public void circleImageViewDrawsItsImageInACircleOnTheBackgroundColour() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.circle_bg_color, "#ff0000ff").build();
        VCircleImageView view = new VCircleImageView(activity, attrs);
        view.setImageDrawable(new ColorDrawable(Color.GREEN));
        // Measured and laid out at 100x100 so that draw has a size; the circle is centred at (50,
        // 50).
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        assertEquals(Color.GREEN, out.getPixel(50, 50));
        // the blue background shows in the ring the border width leaves, the corners stay clear
        assertEquals(Color.BLUE, out.getPixel(50, 1));
        assertEquals(0, Color.alpha(out.getPixel(2, 2)));
    }
}
