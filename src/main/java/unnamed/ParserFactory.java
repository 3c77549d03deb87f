package unnamed;

/**
 * Makes the parsers of the ads client's network answers; a type that is only passed along here.
 */
public interface ParserFactory {
}
