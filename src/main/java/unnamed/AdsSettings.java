package unnamed;

/**
 * The ads settings of a request; its members are not read here.
 */
public interface AdsSettings {
}
