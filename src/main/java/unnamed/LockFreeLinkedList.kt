package unnamed

/**
 * A node of a circular linked list; a node alone points at itself.
 */
internal open class LockFreeLinkedListNode {
    @Volatile
    private var nextRef: Any = this

    val next: Any
        get() = nextRef

    val nextNode: LockFreeLinkedListNode
        get() = next as LockFreeLinkedListNode
}

/** The head of a circular list; the walk over the list starts and ends here. */
internal open class LockFreeLinkedListHead : LockFreeLinkedListNode()

/** A node that holds an element of the list, as opposed to the head. */
internal abstract class ListElement : LockFreeLinkedListNode()

/** A state that holds a list: whether it is removed, and the list. */
internal interface ListNodeMarker {
    val isRemoved: Boolean
    val removed: ListHead?
}
