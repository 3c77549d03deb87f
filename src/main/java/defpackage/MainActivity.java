/*
 * Sets the bar colours before super.onCreate, then starts an update check whose callback does
 * nothing.
 */
package defpackage;

import android.os.Bundle;

import com.pelledex.video.status.maker.R;

import kotlin.Unit;
import unnamed.AppUpdateHelper;
import unnamed.BaseActivity;
import unnamed.ExitDialog;
import unnamed.HomeFragment;

/**
 * The home screen: the template feed (HomeFragment type 1). Back asks before leaving the app.
 */
public final class MainActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle bundle) {
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.APPCOLOR, BaseActivity.NavBarColor.APPCOLOR);
        super.onCreate(bundle);
        // Only on a first start; after recreation the fragment manager restores the fragment
        // itself, and a second replace would reset the feed.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HomeFragment.Companion.newInstance(1, "")).commit();
        }
        new AppUpdateHelper(this).checkForUpdate(() -> Unit.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; leaving is up to ExitDialog.
        new ExitDialog(this).show();
    }
}
