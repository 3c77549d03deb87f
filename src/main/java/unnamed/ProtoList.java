package unnamed;

import java.util.List;

/** A repeated field of a message: it may be changed only while it is modifiable. */
public interface ProtoList<E> extends List<E> {
    boolean isModifiable();
}
