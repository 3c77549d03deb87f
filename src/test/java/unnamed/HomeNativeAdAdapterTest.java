/*
 * Robolectric tests of the native-ad UI pieces, run in a bare activity of the app's base type. The
 * home adapter must hide its ad card when no ad loaded, even on a row left visible. An AdCarousel
 * must pass a banner to the caller still waiting across a reset. The banner binder must style the
 * call-to-action button from colour and radius settings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.material.button.MaterialButton;
import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.recycleview.adapter.viewholder.BaseViewHolder;

import defpackage.App;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeNativeAdAdapterTest {
    /**
     * Gives BaseActivity a concrete subclass that Robolectric can build and start. The tests need
     * only a live activity, not a layout.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutResId() {
            return 0;
        }
    }

    @Test
    public void theAdCardIsHiddenWhenNoAdHasLoaded() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        HomeNativeAdAdapter adapter = new HomeNativeAdAdapter(activity, new ArrayList<>());
        // The same entry-type value registers the placeholder layout and creates the holder below,
        // so both calls must use it.
        int adType = ListEntry.ListEntryType.Home_Ad.getValue();
        adapter.addItemType(adType, R.layout.item_native_ad_placeholder);
        // Puts an ad entry at position 0, which is the position bound further down.
        adapter.getData().add(new ListEntry(ListEntry.ListEntryType.Home_Ad, 2));
        // the settings' unit ids are empty: nothing is requested, nothing loads
        adapter.loadAds();

        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(activity, R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder holder = adapter.createViewHolder(parent, adType);
        View card = holder.itemView.findViewById(R.id.cardView);
        // Forcing the card visible first means the assert proves that binding hides it, rather
        // than reading a default from the layout.
        card.setVisibility(View.VISIBLE); // as a recycled row that showed an ad
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBannerAdThatArrivesAfterAResetReachesTheWaitingCaller() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        AdCarousel carousel = new AdCarousel();
        List<Object> shown = new ArrayList<>();
        carousel.requestAd(activity, ad -> {
            shown.add(ad);
            return Unit.INSTANCE;
        });
        // The reset comes after the request but before any banner arrives, which is the order
        // under test.
        carousel.reset();
        // the banner loader's result callback, as loadAds hands it to the loader
        Constructor<?> callback = Class.forName("unnamed.AdCarousel$1BannerAdCallback").getDeclaredConstructor(AdCarousel.class);
        callback.setAccessible(true);
        NativeBannerAd ad = new NativeBannerAd(activity, "");
        ((Function2<Boolean, NativeBannerAd, Unit>) callback.newInstance(carousel)).invoke(true, ad);
        // Exactly one delivery, of the same ad object handed to the callback.
        assertEquals(1, shown.size());
        assertEquals(ad, shown.get(0));
    }

    @Test
    public void aRoundedCallToActionButtonGetsTheConfiguredColour() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        View adView = activity.getLayoutInflater().inflate(R.layout.item_facebook_native_banner, null);
        // Only the call-to-action view id is given; the other ids are null.
        NativeBannerAdBinder binder = new NativeBannerAdBinder(null, null, null, null, null, R.id.native_ad_call_to_action, new ArrayList<>());
        // Only the third string and the float are non-empty. The asserts expect them back as the
        // button's background tint (Color.RED is #FF0000) and corner radius 8.
        binder.setColors("", "", "#FF0000", "", 8f, "");
        // The ad has an empty id and is never loaded; only the view styling is checked.
        binder.bindAdView(adView, new NativeBannerAd(activity, ""));
        MaterialButton button = adView.findViewById(R.id.native_ad_call_to_action);
        assertEquals(8, button.getCornerRadius());
        assertEquals(Color.RED, button.getBackgroundTintList().getDefaultColor());
    }
}
