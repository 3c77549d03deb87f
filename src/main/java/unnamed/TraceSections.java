/*
 * Keeps a stack of nested timing sections, at most 20 deep. Each section is mirrored into the
 * platform trace through TraceCompat, and endSection returns the elapsed milliseconds. Begin and
 * end calls must pair in last-in, first-out order with matching names. When the stack is full,
 * further begins only increase droppedDepth, and their ends only decrease it.
 */
package unnamed;

import androidx.core.os.TraceCompat;

public class TraceSections {
    public static boolean traceEnabled = false;
    public static boolean debugEnabled = false;

    // Maximum number of nested calls that are tracked
    private static final int MAX_NUM_TRACES = 20;
    public static int sectionDepth = 0;
    public static int droppedDepth = 0;
    public static String sectionNames[] = new String[MAX_NUM_TRACES];
    public static long sectionStartTimes[] = new long[MAX_NUM_TRACES];


    public static void beginSection(String sectionName) {

        if (!traceEnabled) {
            return;
        }
        if (sectionDepth == MAX_NUM_TRACES) {
            // A begin past the depth limit is counted but not recorded, so its matching end can be
            // skipped.
            droppedDepth++;
            return;
        }
        sectionNames[sectionDepth] = sectionName;
        sectionStartTimes[sectionDepth] = System.nanoTime();
        TraceCompat.beginSection(sectionName);
        sectionDepth++;
    }


    public static float endSection(String sectionName) {
        // Dropped sections are ended before the enabled check, so these ends pair with the most
        // recent begins, which were the ones dropped.
        if (droppedDepth > 0) {
            droppedDepth--;
            return 0;
        }
        if (!traceEnabled) {
            return 0;
        }

        sectionDepth--;
        if (sectionDepth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }

        // The name must match the innermost open section, otherwise it throws.
        if (!sectionName.equals(sectionNames[sectionDepth])) {
            throw new IllegalStateException("Unbalanced trace call "
                    + sectionName + ". Expected " + sectionNames[sectionDepth] + ".");
        }

        TraceCompat.endSection();
        long time = System.nanoTime() - sectionStartTimes[sectionDepth];
        // Converts nanoseconds to milliseconds. For example, 2500000 ns gives 2.5.
        return (float) time / 1000000;
    }
}
