package unnamed;

/**
 * The ads client's default job settings; a type that is only passed along here.
 */
public final class JobSettings {
}
