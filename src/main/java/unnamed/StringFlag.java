/*
 * Passes name and default to SettingsManager; parseValue casts, so null stays null and any
 * non-String throws ClassCastException.
 */
package unnamed;

/** A flag holding a string value. */
public final class StringFlag extends SettingsManager<String> {
    public StringFlag(FlagConfig flagConfig, String flagName, String defaultValue, boolean inversePrecedence) {
        super(flagConfig, flagName, defaultValue, true, null);
    }

    @Override
    public final String parseValue(Object value) {
        return (String) value;
    }
}
