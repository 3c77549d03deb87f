/*
 * Shows a web page inside the app. Launcher.start passes a title and a URL under the extras t and
 * u, and onCreate reads those same keys to fill the toolbar title and load the page.
 * BrowserWebClient switches between a Lottie loading animation and the web view as each page
 * starts and finishes. Links with the tel: or mailto: scheme are handed to other apps instead of
 * loading in the web view.
 */
package defpackage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import unnamed.ActivityBrowserBinding;
import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import unnamed.ViewUtils;

public final class BrowserActivity extends BaseActivity {

    public static final class Launcher {

        public Launcher() {
        }

        public final void start(Context context, String title, String url) {
            // The keys t and u must stay in step with the getStringExtra calls in onCreate.
            context.startActivity(new Intent(context, BrowserActivity.class).putExtra("t", title).putExtra("u", url));
        }
    }

    public final class BrowserWebClient extends WebViewClient {

        BrowserWebClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // Reverses onPageStarted: the animation stops and is hidden, and the loaded page is
            // shown.
            LottieAnimationView lottieAnimationView = BrowserActivity.this.getBinding().lottieAnimation;
            lottieAnimationView.pauseAnimation();
            LottieAnimationView lottieAnimationView2 = BrowserActivity.this.getBinding().lottieAnimation;
            ViewUtils.beGone(lottieAnimationView2);
            WebView webView2 = BrowserActivity.this.getBinding().webView;
            ViewUtils.beVisible(webView2);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            // The web view is hidden while loading, so only the animation is visible until
            // onPageFinished runs.
            LottieAnimationView lottieAnimationView = BrowserActivity.this.getBinding().lottieAnimation;
            ViewUtils.beVisible(lottieAnimationView);
            BrowserActivity.this.getBinding().lottieAnimation.playAnimation();
            WebView webView2 = BrowserActivity.this.getBinding().webView;
            ViewUtils.beGone(webView2);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            if (str != null) {
                // The prefix checks are case-sensitive because ignoreCase is false, so TEL:123
                // falls through to return false and the web view loads it itself.
                if (StringsKt.startsWith(str, "tel:", false)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(str));
                    // On a device with no dialer, ActivityNotFoundException is swallowed. True is
                    // still returned, so the web view never tries to load the tel: URL.
                    try {
                        BrowserActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else if (StringsKt.startsWith(str, "mailto:", false)) {
                    MailTo parse = MailTo.parse(str);
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.EMAIL", new String[]{parse.getTo()});
                    intent2.putExtra("android.intent.extra.TEXT", parse.getBody());
                    intent2.putExtra("android.intent.extra.SUBJECT", parse.getSubject());
                    intent2.putExtra("android.intent.extra.CC", parse.getCc() == null ? null : new String[]{parse.getCc()});
                    intent2.setType("message/rfc822");
                    try {
                        BrowserActivity.this.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
            }
            // Any other URL, including a null one, is left to the web view to load normally.
            return false;
        }
    }

    public static final Launcher Companion = new Launcher();
    /**
     * Inflation waits until the first getBinding call, made in onCreate, and the same binding is
     * returned on every call after that.
     */
    public final Lazy<ActivityBrowserBinding> binding = LazyKt.lazy(() -> ActivityBrowserBinding.inflate(getLayoutInflater()));

    public final ActivityBrowserBinding getBinding() {
        return this.binding.getValue();
    }

    @Override
    public int getLayoutResId() {
        // No layout id is given because the view comes from the binding passed to setContentView
        // in onCreate.
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.APPCOLOR, BaseActivity.NavBarColor.APPCOLOR);
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        String stringExtra = getIntent().getStringExtra("t");
        String stringExtra2 = getIntent().getStringExtra("u");
        TextView textView = getBinding().txtTitle;
        textView.setText(stringExtra);
        // The back icon is wrapped so DrawableCompat can tint it white on every supported
        // platform.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, com.pelledex.video.status.maker.R.drawable.ic_back_black));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, com.pelledex.video.status.maker.R.color.white));
        Toolbar toolbar = getBinding().toolbar;
        toolbar.setNavigationIcon(drawable);
        // Raised above its siblings so that neither the web page nor the animation covers it.
        getBinding().toolbar.bringToFront();
        Toolbar toolbar2 = getBinding().toolbar;
        // The toolbar's own title stays empty because the title is shown in txtTitle.
        setupToolbarWithTitle(toolbar2, "");
        WebView webView = getBinding().webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebView webView2 = getBinding().webView;
        webView2.setWebViewClient(new BrowserWebClient());
        // Without a URL nothing loads, so neither page callback runs.
        if (stringExtra2 != null) {
            getBinding().webView.loadUrl(stringExtra2);
        }
        AnalyticsTracker.INSTANCE.logScreenView(this);
    }
}
