package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreUtilsKt {
    public static final void openPlayStoreApp(Context OpenPlayStoreApp, String pkg) {
        Intrinsics.checkNotNullParameter(OpenPlayStoreApp, "$this$OpenPlayStoreApp");
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (Build.VERSION.SDK_INT >= 21) {
            intent.addFlags(1208483840);
        } else {
            intent.addFlags(1207959552);
        }
        try {
            startActivitySafely(OpenPlayStoreApp, intent, true);
        } catch (ActivityNotFoundException unused) {
            // This fallback start is not wrapped, so its failure propagates to the caller.
            OpenPlayStoreApp.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /**
     * Same flow as openPlayStoreApp, with the package name taken from the context.
     */
    public static final void rateApp(Context RateThisApp) {
        Intrinsics.checkNotNullParameter(RateThisApp, "$this$RateThisApp");
        Uri uri = Uri.parse("market://details?id=" + RateThisApp.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (Build.VERSION.SDK_INT >= 21) {
            intent.addFlags(1208483840);
        } else {
            intent.addFlags(1207959552);
        }
        try {
            startActivitySafely(RateThisApp, intent, true);
        } catch (ActivityNotFoundException unused) {
            RateThisApp.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + RateThisApp.getPackageName())));
        }
    }

    /**
     * Uses the Bundle overload of startActivity from API 16 onward. Any Exception is rethrown when
     * z is true and swallowed when z is false.
     */
    public static final void startActivitySafely(Context startActivity, Intent intent, boolean z) {
        Intrinsics.checkNotNullParameter(startActivity, "$this$startActivity");
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                startActivity.startActivity(intent, null);
            } else {
                startActivity.startActivity(intent);
            }
        } catch (Exception e) {
            if (z) {
                throw e;
            }
        }
    }
}
