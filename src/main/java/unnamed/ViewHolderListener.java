/*
 * Callback invoked when a RecyclerView item is bound, with its view holder, its position and a
 * screen size value.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
    void onBind(RecyclerView.ViewHolder item, int position, int screenSize);
}
