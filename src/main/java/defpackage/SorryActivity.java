/*
 * Shows a fixed layout and logs a screen view; it reads no intent data and has no other behaviour.
 */
package defpackage;

import android.os.Bundle;

import com.pelledex.video.status.maker.R;

import unnamed.AnalyticsTracker;
import androidx.appcompat.app.AppCompatActivity;

public final class SorryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sorry);
        AnalyticsTracker.INSTANCE.logScreenView(this);
    }
}
