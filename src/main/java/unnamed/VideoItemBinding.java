/*
 * View binding for a video grid item. bind looks up four required children under a
 * ZoomSquareRelativeLayout root. It throws with the resource name of the first missing ID, and
 * otherwise keeps the disable mask, the duration text and the thumbnail.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bi.baseui.common.ZoomSquareRelativeLayout;
import com.pelledex.video.status.maker.R;

public final class VideoItemBinding {
  public final View disableMask;

  public final TextView durationText;

  public final ImageView thumbnail;

  /**
   * The check view and the root arguments are accepted but not stored.
   */
  public VideoItemBinding(ZoomSquareRelativeLayout rootView, View disableMask,
      TextView photoCheck, TextView durationText, ImageView thumbnail,
      ZoomSquareRelativeLayout videoRoot) {
    this.disableMask = disableMask;
    this.durationText = durationText;
    this.thumbnail = thumbnail;
  }

  public static VideoItemBinding bind(View rootView) {
    // The id variable holds the last looked-up ID, so the throw below reports the view that was
    // not found.
    int id;
    // A failed lookup breaks to the throw, and a full pass returns from inside the block.
    missingId: {
      id = R.id.disable_mask;
      View disableMask = rootView.findViewById(id);
      if (disableMask == null) {
        break missingId;
      }

      id = R.id.photo_check;
      TextView photoCheck = (TextView) rootView.findViewById(id);
      if (photoCheck == null) {
        break missingId;
      }

      id = R.id.resource_duration_tv;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // A root that is not a ZoomSquareRelativeLayout throws ClassCastException here, after all
      // four lookups have passed.
      ZoomSquareRelativeLayout videoRoot = (ZoomSquareRelativeLayout) rootView;

      return new VideoItemBinding((ZoomSquareRelativeLayout) rootView, disableMask, photoCheck,
          durationText, thumbnail, videoRoot);
    }
    // For example, if video_thumbnail is absent, id holds R.id.video_thumbnail, and its full
    // resource name, in package:type/entry form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
