package unnamed;

import java.util.Locale;

/**
 * Time labels of the editor's widgets.
 */
public final class ValueFormatter {

    /**
     * Milliseconds as mm:ss, with the hours in front when withHours, and the tenths after when
     * withTenths: 83500 gives "00:01:23.5" with both.
     */
    public static String formatTime(long millis, boolean withHours, boolean withTenths) {
        long seconds = millis / 1000;
        String text = withHours
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        return withTenths ? text + "." + (millis % 1000) / 100 : text;
    }

    /**
     * A range seek bar label: milliseconds as mm:ss (83500 gives "01:23").
     */
    public static String format(int millis) {
        return formatTime(millis, false, false);
    }
}
