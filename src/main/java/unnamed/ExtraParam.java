package unnamed;

/**
 * An extra request parameter of the ads client; a type that is only passed along here.
 */
public interface ExtraParam {
}
