/*
 * Wraps, as a Kotlin one-argument function, the step that opens MaterialCategoryActivity with the
 * captured category as JSON; Navigator.open hands it to InterstitialAdGate.
 */
package defpackage;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.BaseActivity;
import unnamed.CategoryItem;

public final class ShowAdCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final BaseActivity activity;
    public final CategoryItem categoryItem;

    public ShowAdCallback(BaseActivity baseActivity, CategoryItem categoryItem) {
        // The 1 is the function's arity, matching Function1.
        super(1);
        this.activity = baseActivity;
        this.categoryItem = categoryItem;
    }

    @Override
    public Unit invoke(Boolean obj) {
        // Unboxes the argument, so a null value throws.
        invoke(obj.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean result) {
        // The boolean is ignored, so the category opens whatever result is passed in.
        Intent putExtra = new Intent(this.activity, MaterialCategoryActivity.class).putExtra(MaterialCategoryActivity.Companion.getExtraKey(), this.activity.getApp().getGson().toJson(this.categoryItem));
        this.activity.startActivity(putExtra);
    }
}
