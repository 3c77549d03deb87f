/*
 * Moves a footer row through four states, COMPLETE, LOADING, FAIL and END, and asks the adapter to
 * re-bind its last row after each change. Binding a COMPLETE footer posts an automatic load; load
 * switches to LOADING and calls the listener, which reports back through loadMoreComplete,
 * loadMoreFail or loadMoreEnd. Refreshing and loading both hinge on hasLoadMoreView.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more footer of a paging adapter. Shown while loading is enabled or once the list has
 * ended; reaching it on screen asks the listener for the next page.
 */
public final class LoadMoreModule {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public static final int COMPLETE = 0, LOADING = 1, FAIL = 2, END = 3;

    private final BaseRecyclerAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private int status = COMPLETE;
    private String endText = "";

    LoadMoreModule(BaseRecyclerAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        // Notifies only when the footer appears or disappears; enabling without a listener or with
        // no data changes nothing on screen.
        if (had != hasLoadMoreView()) adapter.notifyDataSetChanged();
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        enableLoadMoreIfNotFullPage = enable;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The text the footer shows once the list has ended.
     */
    public void setEndText(String text) {
        endText = text == null ? "" : text;
        refresh();
    }

    boolean hasLoadMoreView() {
        // All three must hold, so an empty list never shows a footer and never loads more.
        return enableLoadMore && listener != null && !adapter.getData().isEmpty();
    }

    void reset() {
        // Unlike loadMoreComplete, this does not refresh the footer row.
        status = COMPLETE;
    }

    public void loadMoreComplete() {
        status = COMPLETE;
        refresh();
    }

    public void loadMoreToLoading() {
        status = LOADING;
        refresh();
    }

    public void loadMoreEnd() {
        status = END;
        refresh();
    }

    public void loadMoreFail() {
        status = FAIL;
        refresh();
    }

    private void refresh() {
        // The footer is taken to be the last adapter row; with no footer nothing is notified,
        // which keeps data rows untouched.
        if (hasLoadMoreView()) adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // 16 dp in pixels; at density 2.0 this is 32 px on each side.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    void bind(View view) {
        TextView text = (TextView) view;
        // Cleared first because the view is reused: a retry click set in FAIL must not survive
        // into another state.
        text.setOnClickListener(null);
        switch (status) {
            case END:
                text.setText(endText);
                break;
            case FAIL:
                text.setText("Load failed, tap to retry");
                text.setOnClickListener(v -> load());
                break;
            case LOADING:
                text.setText("Loading...");
                break;
            default:
                text.setText("");
                // Posted so the check runs after the current layout pass, when canScrollVertically
                // reflects the new rows.
                if (autoLoadMore) view.post(this::autoLoad);
        }
    }

    /**
     * Runs once the footer is laid out. Unless asked to, a page that does not fill the list
     * (nothing to scroll back to) loads no more by itself.
     */
    private void autoLoad() {
        RecyclerView list = adapter.recyclerView;
        // canScrollVertically(-1) is true only when rows lie above, meaning the page overflowed;
        // with no attached list it loads anyway.
        if (enableLoadMoreIfNotFullPage || list == null || list.canScrollVertically(-1)) load();
    }

    private void load() {
        // Blocks a second request while one is running or after the end, and any load while no
        // footer is shown.
        if (status == LOADING || status == END || !hasLoadMoreView()) return;
        status = LOADING;
        // LOADING is set and shown before the listener runs, so a listener that finishes at once
        // and calls loadMoreComplete leaves the final status COMPLETE.
        refresh();
        listener.onLoadMore();
    }
}
