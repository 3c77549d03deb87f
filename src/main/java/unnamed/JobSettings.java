package unnamed;

/**
 * The default settings of the ads client's jobs.
 */
public final class JobSettings {
}
