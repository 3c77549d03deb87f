package unnamed;

/**
 * Why an impression was blocked: a type and a description.
 */
public final class BlockedReason {
    public final String description;
    public final BlockedReasonType type;

    public BlockedReason(String description, BlockedReasonType type) {
        this.description = description;
        this.type = type;
    }

    public static BlockedReasonBuilder newBuilder() {
        return new BlockedReasonBuilder();
    }
}
