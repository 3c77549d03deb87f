package unnamed;

/**
 * An ad listener told of a failed load.
 */
public interface ParcelWriter {
    void write(AdResult error);
}
