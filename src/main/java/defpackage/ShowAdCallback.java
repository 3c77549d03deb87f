package defpackage;

import android.content.Intent;

import unnamed.BaseActivity;
import unnamed.BaseAppActivity;
import unnamed.CategoryItem;
import unnamed.c49;
import unnamed.h39;
import unnamed.o09;

/**
 * Called back by the interstitial gate, and opens MaterialCategoryActivity with the category under
 * its extra key.
 */
public final class ShowAdCallback extends c49 implements h39 {
    public final BaseActivity activity;
    public final CategoryItem categoryItem;

    public ShowAdCallback(BaseActivity baseActivity, CategoryItem categoryItem) {
        super(1);
        this.activity = baseActivity;
        this.categoryItem = categoryItem;
    }

    @Override
    public Object g(Object obj) {
        // Unboxes the argument, so a null or non-Boolean value throws.
        invoke(((Boolean) obj).booleanValue());
        return o09.a;
    }

    /**
     * The flag is never read, so navigation happens for either value.
     */
    public final void invoke(boolean result) {
        BaseAppActivity target = this.activity;
        Intent putExtra = new Intent(this.activity, MaterialCategoryActivity.class).putExtra(MaterialCategoryActivity.Companion.getExtraKey(), this.activity.getApp().getGson().r(this.categoryItem));
        target.startActivity(putExtra);
    }
}
