/*
 * Reports, off the caller's thread, whether the ad container or host activity is hardware
 * accelerated. get submits one job to taskExecutor and returns its future. The job checks the
 * banner case first, then the native case, and yields a result holding TRUE, FALSE, or null when
 * the answer is unknown or not wanted. Both cases are gated by ConfigManager flags and by the
 * requested ad types.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.Window;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.Set;

public final class HardwareAccelerationProvider implements SignalSource<HardwareAccelerationResult> {
    public final ListeningExecutorService taskExecutor;
    public final Set<String> allowedAdTypes;
    public final ViewGroup container;
    public final Context context;

    @Override
    public final ListenableFuture<HardwareAccelerationResult> get() {
        return this.taskExecutor.submit(() -> {
            // The banner case wins when its flag is on, a container exists and "banner" is
            // requested; the view itself then reports acceleration.
            if (ConfigManager.getInstance().getValue(ConfigKeys.BANNER_HARDWARE_ACCELERATION).booleanValue() && this.container != null && this.allowedAdTypes.contains("banner")) {
                return new HardwareAccelerationResult(Boolean.valueOf(this.container.isHardwareAccelerated()));
            } else if (!ConfigManager.getInstance().getValue(ConfigKeys.NATIVE_HARDWARE_ACCELERATION).booleanValue() || !this.allowedAdTypes.contains("native")) {
                return new HardwareAccelerationResult((Boolean) null);
            } else {
                Context context = this.context;
                // Only an Activity has a window and manifest entry to inspect, so other contexts
                // give null.
                if (!(context instanceof Activity)) {
                    return new HardwareAccelerationResult((Boolean) null);
                }
                Activity activity2 = (Activity) context;
                Window window = activity2.getWindow();
                // A set window flag counts as TRUE. An unset one gives null rather than FALSE, so
                // the activity's declared flags are checked next.
                Boolean bool = window != null && (window.getAttributes().flags & 16777216) != 0 ? Boolean.TRUE : null;
                if (bool == null) {
                    try {
                        // The declared activity flags decide between TRUE and FALSE; if the
                        // component is not found, bool stays null.
                        bool = Boolean.valueOf((activity2.getPackageManager().getActivityInfo(activity2.getComponentName(), 0).flags & 512) != 0);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                return new HardwareAccelerationResult(bool);
            }
        });
    }

    public HardwareAccelerationProvider(ListeningExecutorService executor, ViewGroup viewGroup, Context appContext, Set<String> set) {
        this.taskExecutor = executor;
        this.allowedAdTypes = set;
        this.container = viewGroup;
        this.context = appContext;
    }
}
