package unnamed;

/**
 * A value the ads service passes; its members are not read here.
 */
public interface AdInfo {
}
