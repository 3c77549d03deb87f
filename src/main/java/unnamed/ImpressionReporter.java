package unnamed;

/**
 * The ads client's impression reporter; a type that is only passed along here.
 */
public final class ImpressionReporter {
}
