/*
 * Range seek bar fixed to a 0–10000 range, coloured from app resources. The constructor sets the
 * range first, assigns the four inherited colour fields, and calls updateLabelColor only after
 * they are assigned.
 */
package com.a.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.pelledex.video.status.maker.R;

import unnamed.RangeSeekBar;

public class VRangeSeekBar extends RangeSeekBar {

  public VRangeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    int maxrange = 10000;
    super.setRangeMax(maxrange);
    super.initRange(0, 10000, context);
    Resources resources = getResources();
    colorBetween = resources.getColor(R.color.main_orange);
    colorTrack = resources.getColor(R.color.progress_n);
    colorProgress = resources.getColor(R.color.white);
    colorMain = resources.getColor(R.color.borderline_color);
    updateLabelColor();
  }

}
