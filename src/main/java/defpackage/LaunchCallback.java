/*
 * Starts the template detail screen once an interstitial ad step reports back.
 * MaterialDetailsActivity.Companion.launch builds one of these and passes it to
 * InterstitialAdGate.show. When invoked, it serializes the template item to JSON and packs it
 * together with the four flags into the intent.
 */
package defpackage;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BaseActivity;
import unnamed.TemplateItem;

/**
 * The fields are fixed at construction and copied unchanged into the launch intent.
 */
public final class LaunchCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final BaseActivity activity;
    public final boolean fromDeepLink;
    public final boolean fromNotification;
    public final boolean isMyProfileVideo;
    public final boolean showUserProfile;
    public final TemplateItem templateDataItem;

    @Override
    public Unit invoke(Boolean obj) {
        invoke(obj.booleanValue());
        return Unit.INSTANCE;
    }

    public LaunchCallback(BaseActivity activity, TemplateItem templateDataItem, boolean fromNotification, boolean fromDeepLink, boolean isMyProfileVideo, boolean showUserProfile) {
        super(1);
        this.activity = activity;
        this.templateDataItem = templateDataItem;
        this.fromNotification = fromNotification;
        this.fromDeepLink = fromDeepLink;
        this.isMyProfileVideo = isMyProfileVideo;
        this.showUserProfile = showUserProfile;
    }

    /**
     * The shown argument is ignored, so the screen opens whether or not the ad appeared. The extra
     * keys must match the literals that MaterialDetailsActivity.onCreate reads, and the template
     * goes in as JSON under the companion's extra key.
     */
    public final void invoke(boolean shown) {
        Intent putExtra = new Intent(this.activity, MaterialDetailsActivity.class).putExtra(MaterialDetailsActivity.companion.getExtraKey(), this.activity.getApp().getGson().toJson(this.templateDataItem)).putExtra("from_notification", this.fromNotification).putExtra("from_deep_link", this.fromDeepLink).putExtra("is_my_profile_video", this.isMyProfileVideo).putExtra("show_user_profile", this.showUserProfile);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(activity, Materia\u2026PROFILE, showUserProfile)");
        this.activity.startActivity(putExtra);
    }
}
