/*
 * defaultFactory always returns the same stateless factory, while get builds a distinct
 * JobSettings on each call.
 */
package unnamed;

/**
 * Provides new default job settings.
 */
public final class JobSettingsFactories implements Factory<JobSettings> {
    private static final JobSettingsFactories INSTANCE = new JobSettingsFactories();

    public static JobSettingsFactories defaultFactory() {
        return INSTANCE;
    }

    @Override
    public final JobSettings get() {
        return new JobSettings();
    }
}
