package unnamed;

/**
 * A flag whose value is returned unchanged.
 */
public final class ParamOverride extends SettingsManager {
	// skipGservices is ignored; true is always passed on.
	public ParamOverride(FlagConfig config, String name, String defaultValue, boolean skipGservices) {
		super(config, name, defaultValue, true, null);
	}

	@Override
	public final Object parseValue(Object param) {
		// Do not transform
		return param;
	}
}
