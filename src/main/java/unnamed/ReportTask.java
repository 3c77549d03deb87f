package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Sends one blocked impression report on the given looper. The Play services reporting service is
 * not part of this app, so the report goes to the ads log.
 */
public final class ReportTask implements Runnable {
    public final Context context;
    public final Looper looper;
    public final BlockedImpression impression;

    public ReportTask(Context context, Looper looper, BlockedImpression impression) {
        this.context = context;
        this.looper = looper;
        this.impression = impression;
    }

    public final void execute() {
        new Handler(looper).post(this);
    }

    @Override
    public final void run() {
        AfmaLogger.debug("Blocked impression of " + impression.packageName + ": " + impression.reason.type + " " + impression.reason.description);
    }
}
