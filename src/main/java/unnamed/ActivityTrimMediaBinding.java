/*
 * Binds the activity_trim_media layout. inflate builds the layout's root view and hands it to
 * bind, which looks up each required child view by id under that root. The lookups run in a fixed
 * order inside one labeled block, and the first null result jumps out with the failing id still
 * set. In that case the method throws rather than returning a partly filled binding. On success
 * every found view goes to the constructor, which keeps the root and a subset of the views as
 * public final fields. Each call builds a new, independent binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.a.crop.CropView;
import com.a.ui.ProgressView;
import com.a.ui.VideoThumbNailAlterView;
import com.a.ui.extrangseekbar.ExtRangeSeekbarPlus;
import com.a.ui.extrangseekbar.VideoTrimFixedView;
import com.c.core.VirtualVideoView;
import com.c.lib.ui.PFrameLayout;
import com.c.lib.ui.VButton;
import com.pelledex.video.status.maker.R;

/**
 * bind, and inflate through it, check each view against null before calling the constructor, so
 * bindings from those paths hold no null fields.
 */
public final class ActivityTrimMediaBinding {
  /**
   * The layout's top view. bind casts the passed root to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout llmenu;

  public final TextView mBtnFilter;

  public final TextView mBtnVolume;

  public final VideoTrimFixedView mVtfvFixed;

  public final View menuLine;

  public final LinearLayout menuTrim;

  public final FrameLayout rlSeekbarplus;

  /**
   * Receives every view that bind located, in the same order as the lookups, but stores only the
   * root and the views assigned below. The other views can be reached afterward only by calling
   * findViewById on the root again.
   */
  public ActivityTrimMediaBinding(ConstraintLayout rootView, VButton btnLeft,
      VButton btnRight, CropView cvVideoCrop, CropView cvVideoCropHori,
      VButton ebtnCancel, VButton ebtnSure, VirtualVideoView epvPreview,
      VirtualVideoView epvPreviewHori, LinearLayout hsvPlayer,
      AppCompatImageView ivCancel, ImageView ivPlayerState,
      AppCompatImageView ivSure, LinearLayout linearLayout5,
      FrameLayout llmenu, TextView mBtnFilter, TextView mBtnVolume,
      ExtRangeSeekbarPlus mExtRangeSeekBar, VideoTrimFixedView mVtfvFixed,
      View menuLine, LinearLayout menuTrim, RelativeLayout menuTrimAE,
      ProgressView progressView, ProgressView progressViewHori,
      RelativeLayout progresslayout, RelativeLayout publicMenuCancel,
      RelativeLayout publicMenuSure, RelativeLayout rlAddTime,
      RelativeLayout rlPlayer, PFrameLayout rlPreview,
      PFrameLayout rlPreviewHori, PFrameLayout rlPreviewPlayer,
      PFrameLayout rlPreviewPlayerHori, FrameLayout rlSeekbarplus,
      VideoThumbNailAlterView splitVideoview, LinearLayout svPlayer,
      LinearLayout timelineMedia, RelativeLayout titlebarLayout,
      TextView tvAddTime, TextView tvInterceptBehindTime,
      TextView tvInterceptFrontTime, TextView tvOldTime,
      TextView tvRemainDuration, TextView tvTitle) {
    this.rootView = rootView;
    this.llmenu = llmenu;
    this.mBtnFilter = mBtnFilter;
    this.mBtnVolume = mBtnVolume;
    this.mVtfvFixed = mVtfvFixed;
    this.menuLine = menuLine;
    this.menuTrim = menuTrim;
    this.rlSeekbarplus = rlSeekbarplus;
  }

  /**
   * Returns the top view of the layout, the one to pass to setContentView or to add to a
   * container.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere. The caller must place it.
   */
  public static ActivityTrimMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrimMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of the
    // parent, and bind needs that root. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_trim_media, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException can also arise, when a listed id belongs to a view of a different type or
   * when rootView itself is not a ConstraintLayout. findViewById also checks rootView itself, so
   * the lookups cover the root and all of its descendants.
   */
  public static ActivityTrimMediaBinding bind(View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Breaking out of this block skips the return at its end. Control therefore reaches the code
    // after the block only when some lookup came back null.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if btnRight is absent, id equals R.id.btnRight when the exception message is
      // built.
      id = R.id.btnLeft;
      VButton btnLeft = (VButton) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      VButton btnRight = (VButton) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cvVideoCrop;
      CropView cvVideoCrop = (CropView) rootView.findViewById(id);
      if (cvVideoCrop == null) {
        break missingId;
      }

      id = R.id.cvVideoCropHori;
      CropView cvVideoCropHori = (CropView) rootView.findViewById(id);
      if (cvVideoCropHori == null) {
        break missingId;
      }

      id = R.id.ebtnCancel;
      VButton ebtnCancel = (VButton) rootView.findViewById(id);
      if (ebtnCancel == null) {
        break missingId;
      }

      id = R.id.ebtnSure;
      VButton ebtnSure = (VButton) rootView.findViewById(id);
      if (ebtnSure == null) {
        break missingId;
      }

      id = R.id.epvPreview;
      VirtualVideoView epvPreview = (VirtualVideoView) rootView.findViewById(id);
      if (epvPreview == null) {
        break missingId;
      }

      id = R.id.epvPreviewHori;
      VirtualVideoView epvPreviewHori = (VirtualVideoView) rootView.findViewById(id);
      if (epvPreviewHori == null) {
        break missingId;
      }

      id = R.id.hsvPlayer;
      LinearLayout hsvPlayer = (LinearLayout) rootView.findViewById(id);
      if (hsvPlayer == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivPlayerState;
      ImageView ivPlayerState = (ImageView) rootView.findViewById(id);
      if (ivPlayerState == null) {
        break missingId;
      }

      id = R.id.ivSure;
      AppCompatImageView ivSure = (AppCompatImageView) rootView.findViewById(id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llmenu;
      FrameLayout llmenu = (FrameLayout) rootView.findViewById(id);
      if (llmenu == null) {
        break missingId;
      }

      id = R.id.mBtnFilter;
      TextView mBtnFilter = (TextView) rootView.findViewById(id);
      if (mBtnFilter == null) {
        break missingId;
      }

      id = R.id.mBtnVolume;
      TextView mBtnVolume = (TextView) rootView.findViewById(id);
      if (mBtnVolume == null) {
        break missingId;
      }

      // Resource names and variable names differ here and in other places (m_extRangeSeekBar,
      // menu_line, public_menu_cancel). The error message shows the resource name, not the
      // variable name.
      id = R.id.m_extRangeSeekBar;
      ExtRangeSeekbarPlus mExtRangeSeekBar = (ExtRangeSeekbarPlus) rootView.findViewById(id);
      if (mExtRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.mVtfvFixed;
      VideoTrimFixedView mVtfvFixed = (VideoTrimFixedView) rootView.findViewById(id);
      if (mVtfvFixed == null) {
        break missingId;
      }

      id = R.id.menu_line;
      // There is no cast here, so a view of any type with this id is accepted.
      View menuLine = rootView.findViewById(id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.menuTrim;
      LinearLayout menuTrim = (LinearLayout) rootView.findViewById(id);
      if (menuTrim == null) {
        break missingId;
      }

      id = R.id.menuTrimAE;
      RelativeLayout menuTrimAE = (RelativeLayout) rootView.findViewById(id);
      if (menuTrimAE == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = (ProgressView) rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressViewHori;
      ProgressView progressViewHori = (ProgressView) rootView.findViewById(id);
      if (progressViewHori == null) {
        break missingId;
      }

      id = R.id.progresslayout;
      RelativeLayout progresslayout = (RelativeLayout) rootView.findViewById(id);
      if (progresslayout == null) {
        break missingId;
      }

      id = R.id.public_menu_cancel;
      RelativeLayout publicMenuCancel = (RelativeLayout) rootView.findViewById(id);
      if (publicMenuCancel == null) {
        break missingId;
      }

      id = R.id.public_menu_sure;
      RelativeLayout publicMenuSure = (RelativeLayout) rootView.findViewById(id);
      if (publicMenuSure == null) {
        break missingId;
      }

      id = R.id.rlAddTime;
      RelativeLayout rlAddTime = (RelativeLayout) rootView.findViewById(id);
      if (rlAddTime == null) {
        break missingId;
      }

      id = R.id.rlPlayer;
      RelativeLayout rlPlayer = (RelativeLayout) rootView.findViewById(id);
      if (rlPlayer == null) {
        break missingId;
      }

      id = R.id.rlPreview;
      PFrameLayout rlPreview = (PFrameLayout) rootView.findViewById(id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rlPreviewHori;
      PFrameLayout rlPreviewHori = (PFrameLayout) rootView.findViewById(id);
      if (rlPreviewHori == null) {
        break missingId;
      }

      id = R.id.rlPreview_player;
      PFrameLayout rlPreviewPlayer = (PFrameLayout) rootView.findViewById(id);
      if (rlPreviewPlayer == null) {
        break missingId;
      }

      id = R.id.rlPreview_playerHori;
      PFrameLayout rlPreviewPlayerHori = (PFrameLayout) rootView.findViewById(id);
      if (rlPreviewPlayerHori == null) {
        break missingId;
      }

      id = R.id.rlSeekbarplus;
      FrameLayout rlSeekbarplus = (FrameLayout) rootView.findViewById(id);
      if (rlSeekbarplus == null) {
        break missingId;
      }

      id = R.id.split_videoview;
      VideoThumbNailAlterView splitVideoview = (VideoThumbNailAlterView) rootView.findViewById(id);
      if (splitVideoview == null) {
        break missingId;
      }

      id = R.id.svPlayer;
      LinearLayout svPlayer = (LinearLayout) rootView.findViewById(id);
      if (svPlayer == null) {
        break missingId;
      }

      id = R.id.timeline_media;
      LinearLayout timelineMedia = (LinearLayout) rootView.findViewById(id);
      if (timelineMedia == null) {
        break missingId;
      }

      id = R.id.titlebar_layout;
      RelativeLayout titlebarLayout = (RelativeLayout) rootView.findViewById(id);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.tvAddTime;
      TextView tvAddTime = (TextView) rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tvInterceptBehindTime;
      TextView tvInterceptBehindTime = (TextView) rootView.findViewById(id);
      if (tvInterceptBehindTime == null) {
        break missingId;
      }

      id = R.id.tvInterceptFrontTime;
      TextView tvInterceptFrontTime = (TextView) rootView.findViewById(id);
      if (tvInterceptFrontTime == null) {
        break missingId;
      }

      id = R.id.tvOldTime;
      TextView tvOldTime = (TextView) rootView.findViewById(id);
      if (tvOldTime == null) {
        break missingId;
      }

      id = R.id.tvRemainDuration;
      TextView tvRemainDuration = (TextView) rootView.findViewById(id);
      if (tvRemainDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of the root to
      // ConstraintLayout is the last check before the binding is built.
      return new ActivityTrimMediaBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          cvVideoCrop, cvVideoCropHori, ebtnCancel, ebtnSure, epvPreview, epvPreviewHori, hsvPlayer,
          ivCancel, ivPlayerState, ivSure, linearLayout5, llmenu, mBtnFilter, mBtnVolume,
          mExtRangeSeekBar, mVtfvFixed, menuLine, menuTrim, menuTrimAE, progressView,
          progressViewHori, progresslayout, publicMenuCancel, publicMenuSure, rlAddTime, rlPlayer,
          rlPreview, rlPreviewHori, rlPreviewPlayer, rlPreviewPlayerHori, rlSeekbarplus,
          splitVideoview, svPlayer, timelineMedia, titlebarLayout, tvAddTime, tvInterceptBehindTime,
          tvInterceptFrontTime, tvOldTime, tvRemainDuration, tvTitle);
    }
    // getResourceName returns the full package:type/entry form. A missing tvTitle, for example,
    // yields a message ending in id/tvTitle, prefixed by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
