/*
 * Binds the dialog_audio_trim layout to typed fields. inflate builds the view tree with no parent,
 * and bind looks up each of the six child views by id in a fixed order. The first lookup that
 * finds nothing ends the search, and its resource name goes into a NullPointerException, so a
 * binding only ever exists with every field set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pelledex.video.status.maker.R;

/**
 * Holds the views of dialog_audio_trim, each checked non-null in bind.
 */
public final class DialogAudioTrimBinding {
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final View btnClose;
    public final ImageView btnPlay;
    public final TextView txtCurrentTime;
    public final RangeSeekBar rangeSeekBar;
    public final View btnDone;

    private DialogAudioTrimBinding(LinearLayout rootView, TextView tvTitle, View btnClose, ImageView btnPlay, TextView txtCurrentTime, RangeSeekBar rangeSeekBar, View btnDone) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.btnPlay = btnPlay;
        this.txtCurrentTime = txtCurrentTime;
        this.rangeSeekBar = rangeSeekBar;
        this.btnDone = btnDone;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAudioTrimBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached, so the caller places getRoot() itself, for
        // example as a dialog's content view.
        return bind(inflater.inflate(R.layout.dialog_audio_trim, null, false));
    }

    public static DialogAudioTrimBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.btnClose;
            View btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnPlay;
            ImageView btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
                break missingId;
            }
            id = R.id.txtCurrentTime;
            TextView txtCurrentTime = rootView.findViewById(id);
            if (txtCurrentTime == null) {
                break missingId;
            }
            id = R.id.rangeSeekBar;
            RangeSeekBar rangeSeekBar = rootView.findViewById(id);
            if (rangeSeekBar == null) {
                break missingId;
            }
            id = R.id.btnDone;
            View btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root gives a
            // ClassCastException here instead of the missing-view error.
            return new DialogAudioTrimBinding((LinearLayout) rootView, tvTitle, btnClose, btnPlay, txtCurrentTime, rangeSeekBar, btnDone);
        }
        // Reached only by a break; getResourceName turns the id into its package:type/name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
