/*
 * Serializable splash-screen settings with defaults, plus a Builder. The Builder copies the
 * configuration SplashManager currently holds, lets a few fields change, and installs the result
 * with show(). Because create() copies each field into a fresh object, builder edits leave the
 * active configuration untouched until show() is called.
 */
package unnamed;

import android.app.Activity;

import java.io.Serializable;

public class SplashConfig implements Serializable {
    public int loadCount = 1;

    public boolean enabled = true;

    public boolean showOnStart = true;
    public boolean showOnResume = true;
    public boolean showOnBack = true;
    public boolean forceShow = false;

    public int timeout = 3000;
    public Integer maxTimes = null;

    public Class<? extends Activity> mainClass = null;
    public Class<? extends Activity> nextClass = null;

    /**
     * Defaults to null, like the two activity classes above.
     */
    public SplashManager.Listener adListener = null;

    public int getLoadCount() {
        return loadCount;
    }

    public Class<? extends Activity> getMainClass() {
        return mainClass;
    }

    public SplashManager.Listener getAdListener() {
        return adListener;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getForceShow() {
        return forceShow;
    }

    public boolean getShowOnBack() {
        return showOnBack;
    }

    public boolean getShowOnResume() {
        return showOnResume;
    }

    public boolean getShowOnStart() {
        return showOnStart;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public Class<? extends Activity> getNextClass() {
        return nextClass;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * The only setter on the config itself, so nextClass can be changed in place on an object
     * already installed.
     */
    public void setNextClass(Class<? extends Activity> nextClass) {
        this.nextClass = nextClass;
    }

    public static class Builder {
        /**
         * Set only by create(). A Builder from the public constructor has a null config, so its
         * setters and show() throw NullPointerException.
         */
        public SplashConfig config;

        public Builder() {
        }

        // Starts from a copy of the currently active configuration.
        public static SplashConfig.Builder create() {
            SplashConfig.Builder builder = new SplashConfig.Builder();
            // The copy is shallow: the activity classes, maxTimes and the listener are shared with
            // the active config, while primitive fields are independent.
            SplashConfig c = SplashManager.getConfig();
            SplashConfig config = new SplashConfig();
            config.loadCount = c.loadCount;
            config.enabled = c.enabled;
            config.showOnStart = c.showOnStart;
            config.showOnResume = c.showOnResume;
            config.showOnBack = c.showOnBack;
            config.forceShow = c.forceShow;

            config.timeout = c.timeout;
            config.maxTimes = c.maxTimes;

            config.mainClass = c.mainClass;
            config.nextClass = c.nextClass;

            config.adListener = c.adListener;

            builder.config = config;
            return builder;
        }

        public void show() {
            // Installs this builder's config object as the active configuration; this object is
            // the one the setters above modify.
            SplashManager.setConfig(config);
        }

        public SplashConfig.Builder setLoadCount(int loadCount) {
            config.loadCount = loadCount;
            return this;
        }

        public SplashConfig.Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public SplashConfig.Builder setMainClass(Class<? extends Activity> mainClass) {
            config.mainClass = mainClass;
            return this;
        }
    }

}
