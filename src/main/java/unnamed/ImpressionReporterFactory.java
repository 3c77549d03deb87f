/*
 * Create always returns one shared, stateless factory, yet each get still builds a distinct
 * reporter, so callers never share a reporter through it.
 */
package unnamed;

/**
 * Provides a new ImpressionReporter on every get.
 */
public final class ImpressionReporterFactory implements Factory<ImpressionReporter> {
    private static final ImpressionReporterFactory INSTANCE = new ImpressionReporterFactory();

    public static ImpressionReporterFactory create() {
        return INSTANCE;
    }

    @Override
    public final ImpressionReporter get() {
        return new ImpressionReporter();
    }
}
