package unnamed

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Attaches the drag callback to its list.
 */
class DragHelper(callback: RecyclerDragCallback) : ItemTouchHelper(callback) {
    init {
        attachToRecyclerView(callback.recyclerView)
    }
}
