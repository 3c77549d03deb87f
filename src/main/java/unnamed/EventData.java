package unnamed;

/**
 * The data of one ads event; its members are not read here.
 */
public interface EventData {
}
