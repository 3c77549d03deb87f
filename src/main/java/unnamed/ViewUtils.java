/*
 * Null-checked helpers that set a View's visibility; beGoneIf inverts its flag and defers to
 * beVisibleIf, which picks beVisible or beGone.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {
    public static final void beGone(View beGone) {
        Intrinsics.checkNotNullParameter(beGone, "$this$beGone");
        beGone.setVisibility(View.GONE);
    }

    /**
     * beGone true hides the view with GONE; false makes it visible.
     */
    public static final void beGoneIf(View beGoneIf, boolean beGone) {
        Intrinsics.checkNotNullParameter(beGoneIf, "$this$beGoneIf");
        beVisibleIf(beGoneIf, !beGone);
    }

    public static final void beInvisible(View beInvisible) {
        Intrinsics.checkNotNullParameter(beInvisible, "$this$beInvisible");
        // Exceptions from setVisibility are swallowed here and in beVisible, but not in beGone.
        try {
            beInvisible.setVisibility(View.INVISIBLE);
        } catch (Exception ignored) {
        }
    }

    public static final void beVisible(View beVisible) {
        Intrinsics.checkNotNullParameter(beVisible, "$this$beVisible");
        try {
            beVisible.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * false gives GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    public static final void beVisibleIf(View beVisibleIf, boolean beVisible) {
        Intrinsics.checkNotNullParameter(beVisibleIf, "$this$beVisibleIf");
        if (beVisible) {
            beVisible(beVisibleIf);
        } else {
            beGone(beVisibleIf);
        }
    }
}
