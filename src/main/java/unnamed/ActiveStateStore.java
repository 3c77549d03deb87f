package unnamed;

/** Whether the asset-pack manager is in use (has listeners or work). */
public final class ActiveStateStore {
    private boolean active;

    public final synchronized boolean isActive() {
        return active;
    }

    public final synchronized void setActive(boolean active) {
        this.active = active;
    }
}
