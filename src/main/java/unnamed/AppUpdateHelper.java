/*
 * Checks Google Play for a newer build and, when one is offered and the immediate flow is allowed,
 * starts Play's update flow over the stored activity. checkForUpdate asks an AppUpdateManager for
 * update info. On success the info task goes through handleUpdate and handleUpdateAvailable to
 * startUpdate. On failure the caller's callback runs through UpdateFailureListener. The activity
 * and request code stored at construction are reused when the flow is launched.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateHelper {
    public final BaseActivity activity;
    public final int updateType;
    public final int requestCode;

    public AppUpdateHelper(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        this.activity = baseActivity;
        // 1 is Play Core's immediate update type, and the field is final, so handleUpdateAvailable
        // always goes to startUpdate.
        this.updateType = 1;
        // The outcome of the update flow comes back to the activity's result callback under this
        // request code.
        this.requestCode = 100;
    }

    public static final void checkForUpdate$handleUpdate(AppUpdateHelper updateHelper, AppUpdateManager updateManager, Task<AppUpdateInfo> result) {
        updateHelper.handleUpdateAvailable(updateManager, result);
    }

    public final void handleInProgress(AppUpdateManager updateManager, Task<AppUpdateInfo> result) {
        if (result.getResult().updateAvailability() == 2 || result.getResult().updateAvailability() == 3) {
            result.getResult().isUpdateTypeAllowed(0);
        }
    }

    public final void handleUpdateAvailable(AppUpdateManager updateManager, Task<AppUpdateInfo> result) {
        if (this.updateType == 1) {
            startUpdate(updateManager, result);
        } else if (this.updateType == 0) {
            handleInProgress(updateManager, result);
        }
    }

    public final void startUpdate(AppUpdateManager updateManager, Task<AppUpdateInfo> result) {
        // Goes ahead only when Play reports an available update (2) or a developer-triggered
        // update already in progress (3), and immediate updates are allowed for it.
        if ((result.getResult().updateAvailability() == 2 || result.getResult().updateAvailability() == 3) && result.getResult().isUpdateTypeAllowed(1)) {
            try {
                // Reached from the success listener in checkForUpdate, so getResult already holds
                // the completed info at this point.
                updateManager.startUpdateFlowForResult(result.getResult(), 1, this.activity, this.requestCode);
            } catch (android.content.IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public final void checkForUpdate(Function0<Unit> function0) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this.activity);
        Intrinsics.checkNotNullExpressionValue(appUpdateManager, "AppUpdateManagerFactory.create(context)");
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        Intrinsics.checkNotNullExpressionValue(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public final void onSuccess(AppUpdateInfo info) {
                // The task is passed on rather than info, so the later methods read the info back
                // with getResult.
                checkForUpdate$handleUpdate(AppUpdateHelper.this, appUpdateManager, appUpdateInfoTask);
            }
        });
        appUpdateInfoTask.addOnFailureListener(new UpdateFailureListener(function0));
    }
}
