package unnamed;

public final class AppUpdateHelper {
    public final BaseActivity activity;
    public final int updateType;
    public final int requestCode;

    public AppUpdateHelper(BaseActivity baseActivity) {
        Intrinsics.e(baseActivity, "context");
        this.activity = baseActivity;
        this.updateType = 1;
        this.requestCode = 100;
    }

    public static final void checkForUpdate$handleUpdate(AppUpdateHelper updateHelper, ck7 updateManager, zr7 result) {
        updateHelper.handleUpdateAvailable(updateManager, result);
    }

    public final void handleInProgress(ck7 updateManager, zr7<bk7> result) {
        if (result.f().r() == 2 || result.f().r() == 3) {
            result.f().n(0);
        }
    }

    public final void handleUpdateAvailable(ck7 updateManager, zr7<bk7> result) {
        if (this.updateType == 1) {
            startUpdate(updateManager, result);
        } else if (this.updateType == 0) {
            handleInProgress(updateManager, result);
        }
    }

    public final void startUpdate(ck7 updateManager, zr7<bk7> result) {
        if ((result.f().r() == 2 || result.f().r() == 3) && result.f().n(1)) {
            updateManager.b(result.f(), 1, this.activity, this.requestCode);
        }
    }

    public final void checkForUpdate(Function0<Unit> function0) {
        ck7 appUpdateManager = dk7.a(this.activity);
        Intrinsics.d(appUpdateManager, "AppUpdateManagerFactory.create(context)");
        zr7 appUpdateInfoTask = appUpdateManager.a();
        Intrinsics.d(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");
        appUpdateInfoTask.c(new xr7<bk7>() {
            @Override
            public final void a(bk7 info) {
                checkForUpdate$handleUpdate(AppUpdateHelper.this, appUpdateManager, appUpdateInfoTask);
            }
        });
        appUpdateInfoTask.a(new UpdateFailureListener(function0));
    }
}
