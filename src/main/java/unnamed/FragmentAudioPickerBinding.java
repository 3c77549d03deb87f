/*
 * Binds the views of the fragment_audio_picker layout. inflate builds the view tree and hands its
 * root to bind. bind looks up the list and the floating button by id and returns them with the
 * root, or throws naming the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of fragment_audio_picker, each checked non-null in bind.
 */
public final class FragmentAudioPickerBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final FloatingActionButton sttop;

    private FragmentAudioPickerBinding(FrameLayout rootView, RecyclerView recyclerView, FloatingActionButton sttop) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.sttop = sttop;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAudioPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAudioPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so the root still gets the parent's layout params and is
        // itself returned. It is added by hand only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_audio_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAudioPickerBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before checking. A break out of this block therefore leaves id
        // naming the first missing view.
        missingId: {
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
            // rootView must be a FrameLayout, or this cast throws ClassCastException after both
            // lookups have passed.
            return new FragmentAudioPickerBinding((FrameLayout) rootView, recyclerView, sttop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
