/*
 * Inflates or binds the activity_media_select layout and exposes its root and ten child views.
 * inflate always inflates without attaching and, when attachToParent is true, adds the root to the
 * parent itself, then hands the root to bind. bind looks up the ten views by id in a fixed order:
 * folder bar, tabs and pager, then bottom bar. It builds the binding only if every lookup
 * succeeds. The first missing view stops the chain, and bind throws a NullPointerException whose
 * message carries that id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of activity_media_select, each checked non-null in bind: the folder bar, the
 * photo/video pages, and the bottom bar with the row of slots. The folder panel goes into res_fl.
 */
public final class MediaSelectBinding {
    public final RelativeLayout rootView;
    public final ImageView triangle;
    public final TextView currFolderTv;
    public final LinearLayout folderToggle;
    public final TextView btnOnline;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final RelativeLayout bottomLayoutMultiImageLayout;
    public final TextView chooseTips;
    public final TextView nextButton;
    public final RecyclerView chooseGridview;

    private MediaSelectBinding(RelativeLayout rootView, ImageView triangle, TextView currFolderTv, LinearLayout folderToggle, TextView btnOnline, TabLayout tabLayout, ViewPager2 viewPager, RelativeLayout bottomLayoutMultiImageLayout, TextView chooseTips, TextView nextButton, RecyclerView chooseGridview) {
        this.rootView = rootView;
        this.triangle = triangle;
        this.currFolderTv = currFolderTv;
        this.folderToggle = folderToggle;
        this.btnOnline = btnOnline;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.bottomLayoutMultiImageLayout = bottomLayoutMultiImageLayout;
        this.chooseTips = chooseTips;
        this.nextButton = nextButton;
        this.chooseGridview = chooseGridview;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MediaSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, or addView below throws a
        // NullPointerException before bind is reached.
        View root = inflater.inflate(R.layout.activity_media_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaSelectBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so after a break it still holds the id that failed.
        // For example, if view_pager is missing, the first five views are found, the chain stops
        // at view_pager, and the later bottom-bar views are never looked up.
        missingId: {
            id = R.id.triangle;
            ImageView triangle = rootView.findViewById(id);
            if (triangle == null) {
                break missingId;
            }
            id = R.id.curr_folder_tv;
            TextView currFolderTv = rootView.findViewById(id);
            if (currFolderTv == null) {
                break missingId;
            }
            id = R.id.folder_toggle;
            LinearLayout folderToggle = rootView.findViewById(id);
            if (folderToggle == null) {
                break missingId;
            }
            id = R.id.btn_online;
            TextView btnOnline = rootView.findViewById(id);
            if (btnOnline == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.bottom_layout_multi_image_layout;
            RelativeLayout bottomLayoutMultiImageLayout = rootView.findViewById(id);
            if (bottomLayoutMultiImageLayout == null) {
                break missingId;
            }
            id = R.id.choose_tips;
            TextView chooseTips = rootView.findViewById(id);
            if (chooseTips == null) {
                break missingId;
            }
            id = R.id.next_button;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.choose_gridview;
            RecyclerView chooseGridview = rootView.findViewById(id);
            if (chooseGridview == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so a layout whose root has another type throws
            // ClassCastException here even when all ten views are present.
            return new MediaSelectBinding((RelativeLayout) rootView, triangle, currFolderTv, folderToggle, btnOnline, tabLayout, viewPager, bottomLayoutMultiImageLayout, chooseTips, nextButton, chooseGridview);
        }
        // getResourceName throws Resources.NotFoundException when id is not a known resource, in
        // which case that exception is raised instead of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
