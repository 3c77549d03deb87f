package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.video.status.maker.R;
import com.pelledex.video.status.maker.recycleview.adapter.viewholder.BaseViewHolder;

import defpackage.App;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeNativeAdAdapterTest {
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
        int adType = ListEntry.ListEntryType.Home_Ad.getValue();
        adapter.addItemType(adType, R.layout.item_native_ad_placeholder);
        adapter.getData().add(new ListEntry(ListEntry.ListEntryType.Home_Ad, 2));
        // the settings' unit ids are empty: nothing is requested, nothing loads
        adapter.loadAds();

        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(activity, R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder holder = adapter.createViewHolder(parent, adType);
        View card = holder.itemView.findViewById(R.id.cardView);
        card.setVisibility(View.VISIBLE); // as a recycled row that showed an ad
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, card.getVisibility());
    }
}
