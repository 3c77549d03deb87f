package unnamed;

/** Changes a message builder handed to it. */
public interface BuilderCallback {
    void apply(Object builder);
}
