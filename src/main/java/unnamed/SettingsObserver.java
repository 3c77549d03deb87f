/*
 * Content observer that refreshes SettingsManager on every change it is told about.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public SettingsObserver(SettingsHandler settingsHandler, Handler handler) {
        // The superclass gets no Handler, and neither constructor argument is stored.
        super((Handler) null);
    }

    @Override
    public final void onChange(boolean z) {
        SettingsManager.refresh();
    }
}
