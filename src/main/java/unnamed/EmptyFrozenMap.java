/*
 * Shared empty map backed by an empty ImmutableMap.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class EmptyFrozenMap extends FrozenMapBase<Object, Object> {
    public static final EmptyFrozenMap INSTANCE = new EmptyFrozenMap();
    private static final long serialVersionUID = 0;

    public EmptyFrozenMap() {
        super(ImmutableMap.of(), 0);
    }

    /**
     * Deserialization hands back INSTANCE, so a deserialized empty map is the shared object.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
