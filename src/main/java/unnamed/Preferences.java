package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import defpackage.App;

/**
 * The app's preferences, kept in the SharedPreferences file the session names. Built with no name
 * it is not ready yet, and holds nothing.
 */
public final class Preferences {
    private final String key;
    private final SharedPreferences prefs;

    public Preferences() {
        this.key = "";
        this.prefs = null;
    }

    public Preferences(String name, String key) {
        this.key = key;
        this.prefs = App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isReady() {
        return prefs != null;
    }

    public boolean isTemplateViewed(String id) {
        return prefs != null && prefs.getBoolean(key + "_viewed_" + id, false);
    }

    public void setTemplateViewed(String id) {
        if (prefs != null) prefs.edit().putBoolean(key + "_viewed_" + id, true).apply();
    }
}
