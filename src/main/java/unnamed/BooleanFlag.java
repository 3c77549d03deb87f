/*
 * A flag whose parseValue turns a stored value into true, false or null.
 */
package unnamed;

import android.util.Log;

/** A flag holding a boolean value. */
public final class BooleanFlag extends SettingsManager<Boolean> {
    public BooleanFlag(FlagConfig flagConfig, String flagName, Boolean defaultValue, boolean inversePrecedence) {
        super(flagConfig, flagName, defaultValue, true, null);
    }

    @Override
    public final Boolean parseValue(Object value) {
        // Only the exact strings "true" or "1" and "false" or "0" match; any other value is logged
        // with the flag's name and yields null.
        if ("true".equals(value) || "1".equals(value)) {
            return true;
        }
        if ("false".equals(value) || "0".equals(value)) {
            return false;
        }
        Log.e("PhenotypeFlag", "Invalid boolean value for " + getName() + ": " + value);
        return null;
    }
}
