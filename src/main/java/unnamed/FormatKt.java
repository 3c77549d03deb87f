/*
 * Formatting helpers for display. formatCount turns a count into digits with comma thousands
 * separators. formatDuration splits a count of seconds into hours, minutes and seconds and passes
 * them to String.format. Both treat null and non-positive input as zero.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class FormatKt {
    public static final String formatCount(Integer num) {
        String str = "0";
        // Null, zero and negative values all return "0", and values of up to three digits are
        // returned as plain digits in the else branch.
        if (num == null || num.intValue() <= 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        String valueOf = String.valueOf(num.intValue());
        int length = valueOf.length();
        if (length > 3) {
            int length2 = length - 1;
            // Walk the digits from the right, inserting a separator after every third one
            for (int i = length2; i >= 0; i--) {
                sb.insert(0, String.valueOf(num.intValue()).charAt(i));
                if (!(i == length2 || i == 0 || (length - i) % 3 != 0)) {
                    sb.insert(0, ",");
                }
            }
            str = sb.toString();
            Intrinsics.checkNotNullExpressionValue(str, "result.toString()");
        } else {
            str = String.valueOf(num.intValue());
        }
        return str;
    }

    public static final String formatDuration(Long l) {
        if (l != null && l.longValue() > 0) {
            try {
                long longValue = l.longValue();
                // Hours are included only once the value reaches 3600; e.g. 3725 gives 1 hour, 2
                // minutes and 5 seconds, while 125 takes the two-part path with 2 minutes and 5
                // seconds.
                if (longValue / 3600 > 0) {
                    StringCompanionObject companion = StringCompanionObject.INSTANCE;
                    String format = String.format("", Arrays.copyOf(new Object[]{Long.valueOf(longValue / 3600), Long.valueOf((longValue % 3600) / ((long) 60)), Long.valueOf(longValue % ((long) 60))}, 3));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    return format;
                }
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                String format2 = String.format("", Arrays.copyOf(new Object[]{Long.valueOf((longValue % 3600) / ((long) 60)), Long.valueOf(longValue % ((long) 60))}, 2));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                return format2;
            } catch (Exception exception) {
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                String format3 = String.format("", Arrays.copyOf(new Object[]{0, 0}, 2));
                Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
                return format3;
            }
        } else {
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            String format4 = String.format("", Arrays.copyOf(new Object[]{0, 0}, 2));
            Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
            return format4;
        }
    }
}
