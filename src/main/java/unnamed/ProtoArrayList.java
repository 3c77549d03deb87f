/*
 * An ArrayList for a repeated message field whose modifiable flag is fixed at construction. When
 * it is false, add, set and remove by index throw UnsupportedOperationException before touching
 * the list; only these three overrides check the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** The list of a repeated field; the shared empty one is never modifiable. */
public final class ProtoArrayList<E> extends ArrayList<E> implements ProtoList<E> {
    private final boolean modifiable;

    public ProtoArrayList(Collection<E> elements, boolean modifiable) {
        // The ArrayList constructor copies the given elements into this list.
        super(elements);
        this.modifiable = modifiable;
    }

    @Override
    public final boolean isModifiable() {
        return modifiable;
    }

    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean add(E element) {
        ensureModifiable();
        return super.add(element);
    }

    @Override
    public final E set(int index, E element) {
        ensureModifiable();
        return super.set(index, element);
    }

    @Override
    public final E remove(int index) {
        ensureModifiable();
        return super.remove(index);
    }
}
