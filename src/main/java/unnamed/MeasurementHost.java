/*
 * Owns one MeasurementLog, created with the host and returned by getLog.
 */
package unnamed;

public final class MeasurementHost {
    private final MeasurementLog log = new MeasurementLog();

    public final MeasurementLog getLog() {
        return log;
    }
}
