/*
 * Builds a typed holder for the browser screen's views by inflating the activity_browser layout
 * and finding each required child by its resource id. Both inflate overloads end in bind, which
 * checks the views one at a time in a fixed order and either returns a binding with all six views
 * in final fields or throws naming the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.pelledex.video.status.maker.R;

public final class ActivityBrowserBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    @NonNull
    public final FrameLayout mainview;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final WebView webView;

    /**
     * bind passes the same root object for both the rootView and coordinatorLayout parameters, and
     * only rootView is kept.
     */
    public ActivityBrowserBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
                                  @NonNull CoordinatorLayout coordinatorLayout, @NonNull LottieAnimationView lottieAnimationView,
                                  @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar, @NonNull TextView textView,
                                  @NonNull WebView webView) {
        this.rootView = rootView;
        this.lottieAnimation = lottieAnimationView;
        this.mainview = frameLayout;
        this.toolbar = toolbar;
        this.txtTitle = textView;
        this.webView = webView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the view is not attached, and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The view is always inflated without attaching it so that inflate returns the layout's
        // own root rather than the parent, and it is then added by hand if asked.
        View view = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failure names the first missing view; for
        // example, if only the toolbar is absent, id is R.id.toolbar when the search stops.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            // The cast requires the layout's root to be a CoordinatorLayout, or it throws
            // ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.lottieAnimation);
            if (lottieAnimationView != null) {
                id = R.id.mainview;
                FrameLayout frameLayout = rootView.findViewById(R.id.mainview);
                if (frameLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.txtTitle;
                        TextView textView = rootView.findViewById(R.id.txtTitle);
                        if (textView != null) {
                            id = R.id.webView;
                            WebView webView = rootView.findViewById(R.id.webView);
                            if (webView != null) {
                                return new ActivityBrowserBinding(coordinatorLayout, appBarLayout, coordinatorLayout,
                                        lottieAnimationView, frameLayout, toolbar, textView, webView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
