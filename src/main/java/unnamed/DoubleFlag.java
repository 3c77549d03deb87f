/*
 * Flag whose raw value is parsed as a double, giving null when the text does not parse.
 */
package unnamed;

import android.util.Log;

/**
 * A flag holding a double value.
 */
public final class DoubleFlag extends SettingsManager<Double> {
    public DoubleFlag(FlagConfig flagConfig, String flagName, Double defaultValue, boolean inversePrecedence) {
        super(flagConfig, flagName, defaultValue, true, null);
    }

    @Override
    public final Double parseValue(Object name) {
        // The raw object is cast to String, so a non-string value throws ClassCastException
        // instead of being logged; "1.5" gives 1.5, while "abc" is logged under the PhenotypeFlag
        // tag and gives null.
        try {
            return Double.parseDouble((String) name);
        } catch (NumberFormatException e) {
            String flagName = super.getName();
            String rawValue = (String) name;
            Log.e("PhenotypeFlag", "Invalid double value for " + flagName + ": " + rawValue);
            return null;
        }
    }
}
