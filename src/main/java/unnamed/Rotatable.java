package unnamed;

/**
 * A view that turns with the device's orientation.
 */
public interface Rotatable {
    void setOrientation(int orientation);
}
