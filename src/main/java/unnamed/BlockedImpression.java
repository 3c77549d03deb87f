package unnamed;

/**
 * A blocked impression report: the app's package, the impression type and the reason.
 */
public final class BlockedImpression {
    public final String packageName;
    public final BlockedImpressionType type;
    public final BlockedReason reason;

    public BlockedImpression(String packageName, BlockedImpressionType type, BlockedReason reason) {
        this.packageName = packageName;
        this.type = type;
        this.reason = reason;
    }

    public static BlockedImpressionBuilder newBuilder() {
        return new BlockedImpressionBuilder();
    }
}
