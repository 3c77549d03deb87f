package unnamed;

/** Selects the constructor a message uses to make its builder; it is always passed as null. */
public final class BuilderAccess {
    private BuilderAccess() {
    }
}
