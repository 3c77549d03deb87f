/*
 * Binds the views of the fragment_home layout. inflate turns the layout into a view tree and
 * passes its root to bind. bind finds the seventeen views under the root by id, in a fixed order,
 * and returns them with the root in one object whose public fields callers use directly. If any
 * view is absent, the bind stops with an exception that names its resource id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of fragment_home, each checked non-null in bind.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout rootView;
    /**
     * This is the same object as rootView. bind casts the root itself rather than looking up a
     * child, so both fields always point at one ConstraintLayout.
     */
    public final ConstraintLayout mainLayout;
    /**
     * These fields are held as plain View, so only View methods are available on them without a
     * cast.
     */
    public final View headerView;
    public final View searchBar;
    public final View btnStatusSaver;
    public final View btnMenu;
    public final View spaceRv;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final FloatingActionButton sttop;
    public final TextView txtnd;
    public final View lView;
    public final View niView;
    public final View nView;
    public final View eView;
    /**
     * The four Lottie views are each found by their own id. bind requires all four to exist, even
     * though they are separate fields.
     */
    public final LottieAnimationView loadingAnim;
    public final LottieAnimationView noInternetAnim;
    public final LottieAnimationView noDataAnim;
    public final LottieAnimationView errorAnim;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * checked non-null.
     */
    private FragmentHomeBinding(ConstraintLayout rootView, ConstraintLayout mainLayout, View headerView, View searchBar, View btnStatusSaver, View btnMenu, View spaceRv, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, FloatingActionButton sttop, TextView txtnd, View lView, View niView, View nView, View eView, LottieAnimationView loadingAnim, LottieAnimationView noInternetAnim, LottieAnimationView noDataAnim, LottieAnimationView errorAnim) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.headerView = headerView;
        this.searchBar = searchBar;
        this.btnStatusSaver = btnStatusSaver;
        this.btnMenu = btnMenu;
        this.spaceRv = spaceRv;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.sttop = sttop;
        this.txtnd = txtnd;
        this.lView = lView;
        this.niView = niView;
        this.nView = nView;
        this.eView = eView;
        this.loadingAnim = loadingAnim;
        this.noInternetAnim = noInternetAnim;
        this.noDataAnim = noDataAnim;
        this.errorAnim = errorAnim;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a parent.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so inflate returns the root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that holds every id below. findViewById searches the
     * whole subtree and returns the first view with a matching id.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // Each step writes id before its lookup. A break from this block leaves id at the first
        // view not found, and the code after the block reports that id.
        missingId: {
            // This cast runs before any lookup. A root of another class therefore fails with
            // ClassCastException, not with the missing-view error.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;
            id = R.id.headerView;
            View headerView = rootView.findViewById(id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.searchBar;
            View searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.btnStatusSaver;
            View btnStatusSaver = rootView.findViewById(id);
            if (btnStatusSaver == null) {
                break missingId;
            }
            id = R.id.btnMenu;
            View btnMenu = rootView.findViewById(id);
            if (btnMenu == null) {
                break missingId;
            }
            id = R.id.spaceRv;
            View spaceRv = rootView.findViewById(id);
            if (spaceRv == null) {
                break missingId;
            }
            id = R.id.swipeRefreshLayout;
            // findViewById infers its type from the assignment. A view of another class under this
            // id would throw ClassCastException here rather than be reported as missing.
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.sttop;
            FloatingActionButton sttop = rootView.findViewById(id);
            if (sttop == null) {
                break missingId;
            }
            id = R.id.txtnd;
            TextView txtnd = rootView.findViewById(id);
            if (txtnd == null) {
                break missingId;
            }
            id = R.id.lView;
            View lView = rootView.findViewById(id);
            if (lView == null) {
                break missingId;
            }
            id = R.id.niView;
            View niView = rootView.findViewById(id);
            if (niView == null) {
                break missingId;
            }
            id = R.id.nView;
            View nView = rootView.findViewById(id);
            if (nView == null) {
                break missingId;
            }
            id = R.id.eView;
            View eView = rootView.findViewById(id);
            if (eView == null) {
                break missingId;
            }
            id = R.id.loadingAnim;
            LottieAnimationView loadingAnim = rootView.findViewById(id);
            if (loadingAnim == null) {
                break missingId;
            }
            id = R.id.noInternetAnim;
            LottieAnimationView noInternetAnim = rootView.findViewById(id);
            if (noInternetAnim == null) {
                break missingId;
            }
            id = R.id.noDataAnim;
            LottieAnimationView noDataAnim = rootView.findViewById(id);
            if (noDataAnim == null) {
                break missingId;
            }
            id = R.id.errorAnim;
            LottieAnimationView errorAnim = rootView.findViewById(id);
            if (errorAnim == null) {
                break missingId;
            }
            // rootView is passed both as the root and, through mainLayout, as the main layout.
            return new FragmentHomeBinding((ConstraintLayout) rootView, mainLayout, headerView, searchBar, btnStatusSaver, btnMenu, spaceRv, swipeRefreshLayout, recyclerView, sttop, txtnd, lView, niView, nView, eView, loadingAnim, noInternetAnim, noDataAnim, errorAnim);
        }
        // Turns the int id into its full resource name for the message, so a missing btnMenu is
        // reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
