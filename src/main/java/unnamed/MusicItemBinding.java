/*
 * View binding for a music list row. bind looks up seven required child views under the root. It
 * builds the binding only when all of them exist, and otherwise throws with the resource name of
 * the first missing ID. Only the duration, song name and divider views are kept as fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.video.status.maker.R;

public final class MusicItemBinding {
  public final TextView duration;

  public final TextView songname;

  public final View viewDivider;

  /**
   * The other views are accepted as arguments but not stored.
   */
  public MusicItemBinding(LinearLayout rootView, TextView artname,
      TextView duration, LinearLayout llItem, RelativeLayout musicInfo,
      RelativeLayout mymusicItem, TextView songname,
      View viewDivider) {
    this.duration = duration;
    this.songname = songname;
    this.viewDivider = viewDivider;
  }

  public static MusicItemBinding bind(View rootView) {
    // The id variable always holds the ID of the last lookup, so after a break it names the view
    // that was missing.
    int id;
    // Inside this labeled block, every failed lookup breaks out to the throw below, and a fully
    // successful pass returns from within the block.
    missingId: {
      id = R.id.artname;
      TextView artname = (TextView) rootView.findViewById(id);
      if (artname == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = (LinearLayout) rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.musicInfo;
      RelativeLayout musicInfo = (RelativeLayout) rootView.findViewById(id);
      if (musicInfo == null) {
        break missingId;
      }

      id = R.id.mymusic_item;
      RelativeLayout mymusicItem = (RelativeLayout) rootView.findViewById(id);
      if (mymusicItem == null) {
        break missingId;
      }

      id = R.id.songname;
      TextView songname = (TextView) rootView.findViewById(id);
      if (songname == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException, but
      // only after all seven views were found.
      return new MusicItemBinding((LinearLayout) rootView, artname, duration, llItem, musicInfo,
          mymusicItem, songname, viewDivider);
    }
    // For example, if llItem is absent, the first two lookups succeed, id is left at R.id.llItem,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
