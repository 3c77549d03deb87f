package unnamed;

/** A conditional user property to set through the measurement service. */
public final class UserPropertyEvent {
    public final String name;
    public final Object value;

    public UserPropertyEvent(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
