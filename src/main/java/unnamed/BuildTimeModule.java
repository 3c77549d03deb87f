package unnamed;

/**
 * The module that provides the build-time timing configuration.
 */
public interface BuildTimeModule {
    TimeSource timeSource();
}
