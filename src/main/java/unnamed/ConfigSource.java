package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The asset packs stored on the device, by name, with their versions. */
public final class ConfigSource {
    private final Map<String, Long> packVersions = new HashMap<>();

    public final synchronized Map<String, Long> getActivePacks() {
        return new HashMap<>(packVersions);
    }

    /** Drops the packs the service no longer knows. */
    public final synchronized void removePacks(List<String> names) {
        for (String name : names) {
            packVersions.remove(name);
        }
    }
}
