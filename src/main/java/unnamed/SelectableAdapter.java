package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with one selected row, which tells its listener of a row click.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected int selectedPosition = -1;
    /** When set, a click on the selected row is handled again. */
    protected boolean forceUpdate;
    protected OnItemClickListener listener;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }
}
