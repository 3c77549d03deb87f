/*
 * Mutable builder for a BlockedImpression: the setters fill its public fields, setReason builds
 * the reason at once from the reason builder, and build hands whatever is set, with unset fields
 * as null, to the constructor.
 */
package unnamed;

/** Builds a BlockedImpression. */
public final class BlockedImpressionBuilder {
    public String packageName;
    public BlockedImpressionType type;
    public BlockedReason reason;

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setType(BlockedImpressionType type) {
        this.type = type;
    }

    public final void setReason(BlockedReasonBuilder reason) {
        this.reason = reason.build();
    }

    public final Object build() {
        return new BlockedImpression(packageName, type, reason);
    }
}
