/*
 * Shows one category's content. Navigator.open works out whether the current template's info has a
 * valid ad type and passes that flag to InterstitialAdGate.checkInterstitialTime. It also passes a
 * ShowAdCallback, which starts this activity with the CategoryItem serialized to JSON under the
 * data extra. onCreate parses that JSON back with the same app Gson to set the toolbar title, and
 * onPostCreate attaches a pager with a single HomeFragment page.
 */
package defpackage;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelledex.video.status.maker.view.MaterialToolbar;

import unnamed.ActivityMaterialCategoryBinding;
import unnamed.AnalyticsTracker;
import unnamed.AppConfigData;
import unnamed.BaseActivity;
import unnamed.CategoryItem;
import unnamed.HomeFragment;
import unnamed.InterstitialAdGate;
import unnamed.TemplateInfo;
import unnamed.TemplateSettings;

public final class MaterialCategoryActivity extends BaseActivity {

    public final class CategoryPagerAdapter extends FragmentStateAdapter {
        public CategoryPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int i) {
            // The position is ignored; with getItemCount returning 1, only position 0 is
            // requested.
            return HomeFragment.Companion.newInstance(3, "");
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    public static final class Navigator {
        public Navigator() {
        }

        public final String getExtraKey() {
            return MaterialCategoryActivity.getExtraDataKey();
        }

        public final void open(BaseActivity baseActivity, CategoryItem categoryItem) {
            AppConfigData appConfigData = baseActivity.getApp().getAppConfigData();
            // Each step tolerates null, so a missing config, template or info gives a false ad
            // flag instead of an exception.
            TemplateSettings templateItem = appConfigData != null ? appConfigData.getTemplate(baseActivity.getApp()) : null;
            TemplateInfo templateInfo = templateItem != null ? templateItem.getInfo() : null;
            InterstitialAdGate.checkInterstitialTime(baseActivity, templateInfo != null && InterstitialAdGate.isValidAdType(templateInfo.getAdType()), new ShowAdCallback(baseActivity, categoryItem));
        }
    }

    public static final Navigator Companion = new Navigator();
    public static final String EXTRA_DATA = "data";
    public ActivityMaterialCategoryBinding binding;
    public CategoryItem categoryData;

    public static final String getExtraDataKey() {
        return EXTRA_DATA;
    }

    public final CategoryItem getCategoryData() {
        return this.categoryData;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityMaterialCategoryBinding inflate = ActivityMaterialCategoryBinding.inflate(getLayoutInflater());
        // Assigned before the extra check, so binding is set after onCreate even when the activity
        // finishes early.
        this.binding = inflate;
        setContentView(inflate.getRoot());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        String stringExtra = getIntent().getStringExtra(EXTRA_DATA);
        // A missing or empty extra means there is no category to show, so the screen closes before
        // any listener or title is set.
        if (stringExtra == null || stringExtra.length() == 0) {
            finish();
            return;
        }
        this.binding.toolbarView.setOnBackPressListner(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MaterialCategoryActivity.this.onBackPressed();
            }
        });
        // Read with the same Gson that wrote it in ShowAdCallback, so the snake_case keys map back
        // to the same fields. A null result leaves the title empty.
        this.categoryData = getApp().getGson().fromJson(stringExtra, CategoryItem.class);
        MaterialToolbar materialToolbar = this.binding.toolbarView;
        CategoryItem categoryItem = this.categoryData;
        String title = categoryItem != null ? categoryItem.getTitle() : null;
        if (title == null) {
            title = "";
        }
        materialToolbar.setTitle(title);
        AnalyticsTracker.INSTANCE.logScreenView(this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Reads this.binding, which onCreate assigns.
        CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(this);
        ViewPager2 viewPager2 = this.binding.viewPager;
        viewPager2.setAdapter(categoryPagerAdapter);
    }
}
