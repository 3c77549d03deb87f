package unnamed;

/**
 * Whether the ad's view is hardware accelerated; null when unknown.
 */
public final class HardwareAccelerationResult {
    public final Boolean hardwareAccelerated;

    public HardwareAccelerationResult(Boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
    }
}
