package unnamed;

/**
 * Builder that starts from the default Settings2; the marker argument is ignored.
 */
public final class SettingsBuilder2 extends vw5<Settings2, SettingsBuilder2> implements fy5 {
    public SettingsBuilder2(Settings2Marker marker) {
        super(Settings2.getDefaultInstance());
    }
}
