package unnamed;

import java.util.Arrays;

public final class FormatKt {
    public static final String formatCount(Integer num) {
        String str = "0";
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
            NullChecks.checkExpressionValue(str, "result.toString()");
        } else {
            str = String.valueOf(num.intValue());
        }
        return str;
    }

    public static final String formatDuration(Long l) {
        if (l != null && l.longValue() > 0) {
            try {
                long longValue = l.longValue();
                if (longValue / 3600 > 0) {
                    StringCompanion companion = StringCompanion.INSTANCE;
                    String format = String.format("", Arrays.copyOf(new Object[]{Long.valueOf(longValue / 3600), Long.valueOf((longValue % 3600) / ((long) 60)), Long.valueOf(longValue % ((long) 60))}, 3));
                    NullChecks.checkExpressionValue(format, "java.lang.String.format(format, *args)");
                    return format;
                }
                StringCompanion companion = StringCompanion.INSTANCE;
                String format2 = String.format("", Arrays.copyOf(new Object[]{Long.valueOf((longValue % 3600) / ((long) 60)), Long.valueOf(longValue % ((long) 60))}, 2));
                NullChecks.checkExpressionValue(format2, "java.lang.String.format(format, *args)");
                return format2;
            } catch (Exception exception) {
                StringCompanion companion = StringCompanion.INSTANCE;
                String format3 = String.format("", Arrays.copyOf(new Object[]{0, 0}, 2));
                NullChecks.checkExpressionValue(format3, "java.lang.String.format(format, *args)");
                return format3;
            }
        } else {
            StringCompanion companion = StringCompanion.INSTANCE;
            String format4 = String.format("", Arrays.copyOf(new Object[]{0, 0}, 2));
            NullChecks.checkExpressionValue(format4, "java.lang.String.format(format, *args)");
            return format4;
        }
    }
}
