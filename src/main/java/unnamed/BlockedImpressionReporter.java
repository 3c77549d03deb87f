/*
 * Builds a blocked-impression record for the current app's package, with a background-type reason
 * that carries the caller's description, and runs a ReportTask for it at once. The context and
 * looper are set at construction and reused for each report.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class BlockedImpressionReporter {

    public final Context context;
    public final Looper looper;

    public BlockedImpressionReporter(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    /**
     * Report blocked impression.
     *
     * @param description - description of reason for blocked impression.
     */
    public final void reportBlockedImpression(String description) {
        final BlockedImpressionBuilder impressionBuilder = BlockedImpression.newBuilder();
        impressionBuilder.setPackageName(context.getPackageName());
        impressionBuilder.setType(BlockedImpressionType.BLOCKED_IMPRESSION);
        final BlockedReasonBuilder reasonBuilder = BlockedReason.newBuilder();
        reasonBuilder.setDescription(description);
        reasonBuilder.setType(BlockedReasonType.BLOCKED_REASON_BACKGROUND);
        // The reason builder itself, not a built reason, is handed to setReason; build() is then
        // cast to BlockedImpression.
        impressionBuilder.setReason(reasonBuilder);
        final BlockedImpression impression = (BlockedImpression) impressionBuilder.build();
        new ReportTask(context, looper, impression).execute();
    }

}
