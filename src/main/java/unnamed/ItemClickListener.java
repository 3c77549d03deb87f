package unnamed;

import android.view.View;

/**
 * Clicks on a row, or on one of the row's child views named by addChildClickViewIds. The position
 * is the index in the adapter's data.
 */
public interface ItemClickListener {
    default void onItemClick(BaseRecyclerAdapter<?, ?> adapter, View view, int position) {
    }

    default void onItemChildClick(BaseRecyclerAdapter<?, ?> adapter, View view, int position) {
    }
}
