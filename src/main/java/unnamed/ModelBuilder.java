package unnamed;

/**
 * Builds a model for the target it is bound to.
 */
public interface ModelBuilder {
    void bindTarget(Target target);
}
