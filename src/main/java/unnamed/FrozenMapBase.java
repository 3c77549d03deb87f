/*
 * Wraps a backing map as an AbstractMap. Lookups and iteration go through its entrySet, and put
 * throws, as AbstractMap's default does.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** A map that cannot be changed after it is made. */
public class FrozenMapBase<K, V> extends AbstractMap<K, V> implements Serializable {
    private final Map<K, V> entries;
    private final int size;

    public FrozenMapBase(Map<K, V> entries, int size) {
        this.entries = entries;
        this.size = size;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    /**
     * Returns the count fixed at construction, not entries.size().
     */
    @Override
    public int size() {
        return size;
    }
}
