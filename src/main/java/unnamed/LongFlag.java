/*
 * Reads a flag's raw value as a decimal long string.
 */
package unnamed;

import android.util.Log;

/** A flag holding a long value. */
public final class LongFlag extends SettingsManager<Long> {
    /**
     * The base always receives true and null; inversePrecedence is not passed on.
     */
    public LongFlag(FlagConfig flagConfig, String flagName, Long defaultValue, boolean inversePrecedence) {
        super(flagConfig, flagName, defaultValue, true, null);
    }

    @Override
    public final Long parseValue(Object value) {
        // A string that does not parse, such as "12a", is logged under the tag PhenotypeFlag and
        // yields null; a value that is not a String throws ClassCastException, which is not caught
        // here.
        try {
            return Long.parseLong((String) value);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + getName() + ": " + value);
            return null;
        }
    }
}
