/*
 * Binds the music-picker screen's views under a RelativeLayout root: a toolbar with a title text,
 * a TabLayout alongside a ViewPager, a Lottie animation and a pick button. inflate creates the
 * view tree, and bind resolves the six children in order. bind throws a NullPointerException with
 * the resource name of the first child that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of activity_music_pick, each checked non-null in bind.
 */
public final class ActivityMusicPickBinding {
    /**
     * Root of the layout; bind casts the given view to RelativeLayout, so another root type throws
     * ClassCastException.
     */
    public final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final TextView txtTitle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LottieAnimationView lottieAnimation;
    /**
     * Held as a plain View, so its concrete class in the layout is not constrained here.
     */
    public final View pickButton;

    private ActivityMusicPickBinding(RelativeLayout rootView, Toolbar toolbar, TextView txtTitle, TabLayout tabLayout, ViewPager viewPager, LottieAnimationView lottieAnimation, View pickButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.lottieAnimation = lottieAnimation;
        this.pickButton = pickButton;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMusicPickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMusicPickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the layout root even when a parent
        // is given; bind depends on that.
        View root = inflater.inflate(R.layout.activity_music_pick, parent, false);
        // A true flag requires a non-null parent, which receives the root exactly once.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMusicPickBinding bind(View rootView) {
        // Holds the ID of the current lookup, which the code after the block turns into a readable
        // name.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = rootView.findViewById(id);
            if (lottieAnimation == null) {
                break missingId;
            }
            id = R.id.pickButton;
            View pickButton = rootView.findViewById(id);
            if (pickButton == null) {
                break missingId;
            }
            return new ActivityMusicPickBinding((RelativeLayout) rootView, toolbar, txtTitle, tabLayout, viewPager, lottieAnimation, pickButton);
        }
        // For example, a layout without txtTitle passes the toolbar check, breaks on txtTitle, and
        // its name is resolved here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
