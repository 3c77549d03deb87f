package unnamed;

/**
 * The event a result callback is told of; its members are not read here.
 */
public interface ResultEvent {
}
