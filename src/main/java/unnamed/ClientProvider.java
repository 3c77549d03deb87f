package unnamed;

/**
 * The broker that loads ads objects; its members are not called here.
 */
public interface ClientProvider {
}
