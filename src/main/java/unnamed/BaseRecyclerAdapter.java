/*
 * Adapter positions run in order: the header (zero or one row), then the data rows, then an
 * optional load-more footer. Every step that maps a position to data subtracts
 * getHeaderLayoutCount, and the click listeners report data indexes. Subclasses register one
 * layout per view type with addItemType and fill rows in convert. The footer exists only when the
 * adapter implements SectionedItems. When the adapter is attached to a grid, the header and footer
 * span every column.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelledex.video.status.maker.recycleview.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app's list adapter: an optional header row, the data rows (one layout per view type) and,
 * for adapters marked SectionedItems, a load-more footer. Click positions are data indexes.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * These view types are reserved for the header and footer rows; a data item that reports
     * either value would be laid out as one of them.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;

    public interface GridSpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position);
    }

    private List<T> data;
    private final int layoutResId;
    private final SparseIntArray layouts = new SparseIntArray();
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private LinearLayout headerLayout;
    private ItemClickListener itemClickListener;
    private ItemClickListener itemChildClickListener;
    private GridSpanSizeLookup gridSpanSizeLookup;
    private boolean animationEnable;
    private final LoadMoreModule loadMoreModule;
    RecyclerView recyclerView;

    public BaseRecyclerAdapter(List<T> data) {
        this(0, data);
    }

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // The list passed to the constructor is kept as it is, so the caller and the adapter share
        // it until setList replaces it with a copy. A null list becomes an empty one.
        this.data = data == null ? new ArrayList<>() : data;
        // Whether the adapter has a load-more module is decided once, from the subclass type; for
        // other adapters getLoadMoreModule throws.
        this.loadMoreModule = this instanceof SectionedItems ? new LoadMoreModule(this) : null;
    }

    protected abstract void convert(VH holder, T item);

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(ItemClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setGridSpanSizeLookup(GridSpanSizeLookup lookup) {
        gridSpanSizeLookup = lookup;
    }

    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }

    public LoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) throw new IllegalStateException("the adapter is not SectionedItems");
        return loadMoreModule;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    public void addHeaderView(View view) {
        // Only the first header view creates the wrapper and inserts position 0. Later views go
        // inside that same row, so the header count never exceeds 1.
        boolean added = headerLayout == null;
        if (added) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(view);
        if (added) notifyItemInserted(0);
    }

    public void setList(Collection<? extends T> list) {
        // Copies the input, so later changes to the passed collection do not reach the adapter. It
        // also resets load-more state.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (loadMoreModule != null) loadMoreModule.reset();
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        // Positions shift by the header row. For example, with a header and 5 items, adding 3
        // items notifies positions 6 to 8.
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void removeAt(int position) {
        // The position is a data index, and values outside the list are ignored without notifying.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        T item = data.get(position);
        // Items that are not ListEntry all use view type 0, which falls back to layoutResId unless
        // addItemType registered type 0.
        return item instanceof ListEntry ? ((ListEntry) item).getItemType() : 0;
    }

    @Override
    public int getItemCount() {
        int count = getHeaderLayoutCount() + data.size();
        // The footer row is counted only while the module reports that it has its view.
        return loadMoreModule != null && loadMoreModule.hasLoadMoreView() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header, 3 items and a footer: position 0 is the header, positions 1 to 3
        // are data indexes 0 to 2, and position 4 is the footer.
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        int index = position - getHeaderLayoutCount();
        if (index < data.size()) return getDefItemViewType(index);
        return LOAD_MORE_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            // The one header layout is reused, so it is detached from any earlier parent first,
            // because a view can have only one parent.
            if (headerLayout.getParent() instanceof ViewGroup) ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            return (VH) new BaseViewHolder(headerLayout);
        }
        if (viewType == LOAD_MORE_VIEW) return (VH) new BaseViewHolder(loadMoreModule.createView(parent));
        // View types with no layout registered through addItemType use the layout given to the
        // constructor.
        int layout = layouts.get(viewType, layoutResId);
        VH holder = (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        bindClicks(holder);
        return holder;
    }

    private void bindClicks(VH holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so it stays correct after inserts
            // and removals. A negative result, such as a holder with no position, is dropped.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (itemClickListener != null && position >= 0) itemClickListener.onItemClick(this, v, position);
        });
        // Child ids must be registered before holders are created, because holders made earlier
        // never get child listeners.
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (itemChildClickListener != null && position >= 0) itemChildClickListener.onItemChildClick(this, v, position);
            });
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == LOAD_MORE_VIEW) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // In a staggered grid, the header and footer take the full width.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            if (viewType == LOAD_MORE_VIEW) loadMoreModule.bind(holder.itemView);
            return;
        }
        // The header offset is removed here, so convert receives the item at its data index.
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager that is already set when the adapter is attached gets this
        // lookup. The header and footer fill the row. Other rows take one column unless a
        // GridSpanSizeLookup is set; that lookup is read on each call, receives the data index,
        // and can therefore be set after attachment.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == LOAD_MORE_VIEW) return grid.getSpanCount();
                    return gridSpanSizeLookup == null ? 1
                            : gridSpanSizeLookup.getSpanSize(grid, type, position - getHeaderLayoutCount());
                }
            });
        }
    }
}
