package unnamed;

/**
 * A module the ads component is built with; it provides nothing here.
 */
public interface LegacyModule {
}
