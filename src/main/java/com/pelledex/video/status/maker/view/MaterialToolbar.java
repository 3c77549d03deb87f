/*
 * Toolbar that inflates its own binding layout and routes title and subtitle calls (text, colour,
 * text appearance) to its text views. Those views are found by id through a lazily built cache.
 * `setTitle` and `setSubtitle` also store the text in `titleText` and `subTitleText`. The plain
 * `setTitleText` and `setSubTitleText` setters change only those fields and leave the views as
 * they are. Back and option clicks are wired by looking up their buttons directly.
 */
package com.pelledex.video.status.maker.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.pelledex.video.status.maker.R;

import java.util.HashMap;

import unnamed.MaterialToolbarBinding;

public final class MaterialToolbar extends Toolbar {
    public MaterialToolbarBinding binding;
    public CharSequence titleText;
    public CharSequence subTitleText;

    public MaterialToolbar(Context context, AttributeSet attr) {
        // Passes mask 4, so `defStyleAttr` becomes 0 whatever was given.
        this(context, attr ,0 ,4);
    }

    public MaterialToolbar(Context context, AttributeSet attr, int defStyleAttr, int defaultsMask) {
        // Mask bit 2 drops `attrs` (passes null) and bit 4 forces `defStyleAttr` to 0; other bits
        // are ignored.
        this(context, (defaultsMask & 2) != 0 ? null: attr, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MaterialToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // `attachToRoot` is true, so the inflated views become children of this toolbar and
        // `findViewById` on it can reach them.
        MaterialToolbarBinding binding = MaterialToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        // Both text views are put in the selected state, which `TextView` needs before a marquee
        // ellipsis can scroll.
        this.binding.titleTv.setSelected(true);
        this.binding.subTitleTv.setSelected(true);
    }

    /**
     * Created on the first `findCachedView` call and filled one id at a time.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void setSubtitleTextAppearance(Context context, int i) {
        TextView view = (TextView) findCachedView(R.id.toolbarSubTitleTv);
        if (view != null) {
            view.setTextAppearance(context, i);
        }
    }

    @Override
    public void setTitleTextAppearance(Context context, int i) {
        TextView view = (TextView) findCachedView(R.id.toolbarTitleTv);
        if (view != null) {
            view.setTextAppearance(context, i);
        }
    }

    /**
     * A missing view is stored as null, and a null hit is treated like a miss, so an absent id is
     * searched again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Returns the last value stored by `setSubtitle` or `setSubTitleText`, not the text currently
     * shown.
     */
    public final CharSequence getSubTitleText() {
        return subTitleText;
    }

    @Override
    public CharSequence getSubtitle() {
        TextView view = (TextView) findCachedView(R.id.toolbarSubTitleTv);
        if (view != null) {
            CharSequence text = view.getText();
            if (text != null) {
                return text;
            }
        }
        // Falls back to an empty string when the view is absent or has no text, whereas `getTitle`
        // returns null when the view is absent.
        return "";
    }

    @Override
    public CharSequence getTitle() {
        TextView view = (TextView) findCachedView(R.id.toolbarTitleTv);
        return view != null ? view.getText()  : null;
    }

    public final CharSequence getTitleText() {
        return titleText;
    }

    public void setOnBackPressListner(@Nullable OnClickListener onClickListener){
        findViewById(R.id.backBtn).setOnClickListener(onClickListener);
    }

    public void setOnOptionPressListner(@Nullable OnClickListener onClickListener){
        findViewById(R.id.rightMenuIv).setOnClickListener(onClickListener);
    }

    /**
     * Updates only the field; the subtitle view keeps its text and visibility.
     */
    public final void setSubTitleText(CharSequence subTitleText) {
        this.subTitleText = subTitleText;
    }

    @Override
    public void setSubtitle(@StringRes int resId) {
        // Resolves the string and delegates, so both the field and the view are updated.
        setSubtitle(this.getResources().getText(resId));
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.subTitleText = charSequence;
        TextView it = (TextView) findCachedView(R.id.toolbarSubTitleTv);
        if (it != null) {
            // A null subtitle hides the view with `GONE`, so it takes no space; any other value
            // makes it visible again.
            it.setVisibility(charSequence == null ? View.GONE : View.VISIBLE);
        }
        TextView view = (TextView) findCachedView(R.id.toolbarSubTitleTv);
        if (view != null) {
            view.setText(charSequence);
        }
    }

    @Override
    public void setSubtitleTextColor(@ColorInt int i) {
        TextView view = (TextView) findCachedView(R.id.toolbarSubTitleTv);
        if (view != null) {
            view.setTextColor(i);
        }
    }

    @Override
    public void setTitle(int i) {
        setTitle(this.getResources().getText(i));
    }

    /**
     * Updates only the field; the title view is not touched.
     */
    public final void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.titleText = charSequence;
        TextView view = (TextView) findCachedView(R.id.toolbarTitleTv);
        if (view != null) {
            view.setText(charSequence);
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int i) {
        TextView view = (TextView) findCachedView(R.id.toolbarTitleTv);
        if (view != null) {
            view.setTextColor(i);
        }
    }

    @Override
    public void setSubtitleTextColor(@NonNull ColorStateList colorStateList) {
        TextView view = (TextView) findCachedView(R.id.toolbarSubTitleTv);
        if (view != null) {
            view.setTextColor(colorStateList);
        }
    }

    @Override
    public void setTitleTextColor(@NonNull ColorStateList colorStateList) {
        TextView view = (TextView) findCachedView(R.id.toolbarTitleTv);
        if (view != null) {
            view.setTextColor(colorStateList);
        }
    }
}
