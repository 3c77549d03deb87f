/*
 * Acts as the head of a circular lock-free list, and when DEBUG is set its toString lists the
 * ListElement entries.
 */
package unnamed

internal class ListHead : LockFreeLinkedListHead(), ListNodeMarker {
    override fun toString(): String = if (DEBUG) describeList("Active") else super.toString()

    /**
     * Nodes that are not ListElement are skipped; two elements a and b print as "List{Active}[a,
     * b]".
     */
    fun describeList(s: String): String = buildString {
        append("List{")
        append(s)
        append("}[")
        var first = true
        // walk the circular list from the head until it comes back to the head
        var node = this@ListHead.next as LockFreeLinkedListNode
        while (node != this@ListHead) {
            if (node is ListElement) {
                if (first) first = false else append(", ")
                append(node)
            }
            node = node.nextNode
        }
        append("]")
    }

    override val isRemoved: Boolean get() = true
    override val removed: ListHead get() = this
}
