/*
 * Returns whatever TimeSource the given module's timeSource method yields, and asks the module
 * again on every get.
 */
package unnamed;

/**
 * Provides the module's timing configuration.
 */
public final class TimeSourceFactory implements Factory<TimeSource> {
    public final BuildTimeModule module;

    public TimeSourceFactory(BuildTimeModule module) {
        this.module = module;
    }

    @Override
    public final TimeSource get() {
        return this.module.timeSource();
    }
}
