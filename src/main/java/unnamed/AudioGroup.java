package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio files of one folder of the device.
 */
public class AudioGroup<T> {
    private final String name;
    private final List<T> files = new ArrayList<>();

    public AudioGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<T> getFiles() {
        return files;
    }
}
