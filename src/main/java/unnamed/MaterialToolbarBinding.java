/*
 * Inflates or binds the material_toolbar layout and hands out its root and four views. inflate
 * never attaches during inflation, and adds the root to the parent itself only when asked. bind
 * then looks up each view by id in a fixed order. The first lookup that fails ends the chain and
 * throws with that id's resource name, so a caller never receives a binding with a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of material_toolbar, each checked non-null in bind.
 */
public final class MaterialToolbarBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView backBtn;
    public final TextView titleTv;
    public final TextView subTitleTv;
    public final AppCompatImageView rightMenuIv;

    private MaterialToolbarBinding(LinearLayout rootView, AppCompatImageView backBtn, TextView titleTv, TextView subTitleTv, AppCompatImageView rightMenuIv) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.titleTv = titleTv;
        this.subTitleTv = subTitleTv;
        this.rightMenuIv = rightMenuIv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MaterialToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MaterialToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards gives the same bind path in both
        // cases; with attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.material_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MaterialToolbarBinding bind(View rootView) {
        int id;
        // id always holds the id looked up last, so after a break it names the missing view. For
        // example, if toolbarSubTitleTv is absent, backBtn and the title are found, and the
        // exception names toolbarSubTitleTv.
        missingId: {
            id = R.id.backBtn;
            AppCompatImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.toolbarTitleTv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.toolbarSubTitleTv;
            TextView subTitleTv = rootView.findViewById(id);
            if (subTitleTv == null) {
                break missingId;
            }
            id = R.id.rightMenuIv;
            AppCompatImageView rightMenuIv = rootView.findViewById(id);
            if (rightMenuIv == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new MaterialToolbarBinding((LinearLayout) rootView, backBtn, titleTv, subTitleTv, rightMenuIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
