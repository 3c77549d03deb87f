/*
 * Collects a description and a type through setters; each build call returns a new BlockedReason
 * from them, with unset fields left null.
 */
package unnamed;

/** Builds a BlockedReason. */
public final class BlockedReasonBuilder {
    public String description;
    public BlockedReasonType type;

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setType(BlockedReasonType type) {
        this.type = type;
    }

    public final BlockedReason build() {
        return new BlockedReason(description, type);
    }
}
