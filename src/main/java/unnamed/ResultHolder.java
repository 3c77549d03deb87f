package unnamed;

/**
 * A result with an extra value beside it.
 */
public interface ResultHolder {
    Object getValue();

    Object getExtra();
}
