package defpackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelledex.video.status.maker.R;

import unnamed.BaseActivity;

/**
 * The launcher: shows the start screen for a moment, then the home screen. It is also where the
 * app restarts after a crash.
 */
public final class StartActivity extends BaseActivity {
    public static final long START_DELAY_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutResId() {
        return R.layout.activity_start;
    }

    @Override
    public void onCreate(Bundle bundle) {
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.APPCOLOR, BaseActivity.NavBarColor.APPCOLOR);
        super.onCreate(bundle);
        handler.postDelayed(this::openHome, START_DELAY_MS);
    }

    private void openHome() {
        if (isFinishing()) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
