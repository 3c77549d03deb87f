package unnamed;

import android.content.Context;

/**
 * The ads flags these copies read.
 */
public final class ConfigKeys {
    public static final ConfigKey<Boolean> bundleSignalsDisabled = new ConfigKey<>("gads:bundle_signals:disabled", false);
    public static final ConfigKey<Boolean> BANNER_HARDWARE_ACCELERATION = new ConfigKey<>("gads:banner_hardware_acceleration:enabled", true);
    public static final ConfigKey<Boolean> NATIVE_HARDWARE_ACCELERATION = new ConfigKey<>("gads:native_hardware_acceleration:enabled", true);
    public static final ConfigKey<Integer> TIMEOUT_KEY = new ConfigKey<>("gads:http_assets_cache:time_out", 100);
    public static final ConfigKey<Long> TASK_TIMEOUT = new ConfigKey<>("gads:task_timeout_millis", 10000L);
    public static final ConfigKey<Boolean> PREFER_CONFIG_MODULE = new ConfigKey<>("gads:prefer_config_module:enabled", false);

    /**
     * Opens the flag store of the given app; before this every flag has its default value.
     */
    public static void init(Context context) {
        ConfigManager.getInstance().prefs = context.getApplicationContext().getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    }
}
