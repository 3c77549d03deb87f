/*
 * Small helpers that format integers as at least two digits and convert dp or sp sizes to pixels
 * with the context's display metrics.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {
    public static String formatNumber(int n) {
        // Values above 99 drop their last digit, so 123 gives "12"; 7 gives "07"; 10 to 99 pass
        // unchanged.
        if(n > 99) {
            return String.valueOf(n / 10);
        } else if (n <= 9) {
            return "0" + n;
        }
        return String.valueOf(n);
    }

    public static String padTwoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public static int dpToPx(Context context, float f) {
        if (f <= 0.0f) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static float spToPx(Context context, float f) {
        if (f <= 0.0f) {
            return 0.0f;
        }
        // There is no rounding here, unlike dpToPx, and scaledDensity includes the user's font
        // scale.
        return f * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
