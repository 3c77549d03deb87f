/*
 * Holds settings tied to one content Uri and hands out typed flag objects that keep a reference to
 * this config along with their name and boxed default.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import javax.annotation.Nullable;

public final class FlagConfig {
    /**
     * Always null; no constructor assigns it.
     */
    public final String configName = null;
    public final boolean debugMode;
    @Nullable
    public final ValueMapper<Context, Boolean> enablementCheck;
    public final boolean readOnly;
    public final boolean sandboxed;
    public final String suffix;
    public final String prefix;
    public final boolean useCache;
    public final Uri uri;

    public final SettingsManager<Long> getLongFlag(String name, long defaultValue) {
        // Each getter passes true as the last argument, and boxes the default so the flag classes
        // receive objects.
        return new LongFlag(this, name, Long.valueOf(defaultValue), true);
    }

    public final SettingsManager<Boolean> getBooleanFlag(String name, boolean defaultValue) {
        return new BooleanFlag(this, name, Boolean.valueOf(defaultValue), true);
    }

    public final SettingsManager<Double> getDoubleFlag(String name, double defaultValue) {
        return new DoubleFlag(this, name, Double.valueOf(defaultValue), true);
    }

    public final SettingsManager<String> getStringFlag(String name, String defaultValue) {
        return new StringFlag(this, name, defaultValue, true);
    }

    /**
     * The only constructor: prefix and suffix start empty, every boolean is false and no
     * enablement check is set.
     */
    public FlagConfig(Uri uri) {
        this.uri = uri;
        this.suffix = "";
        this.prefix = "";
        this.useCache = false;
        this.sandboxed = false;
        this.debugMode = false;
        this.readOnly = false;
        this.enablementCheck = null;
    }
}
