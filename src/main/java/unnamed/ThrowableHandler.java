package unnamed;

/** How a suppressed Throwable is recorded on the one that hides it. */
public abstract class ThrowableHandler {
    public abstract void addSuppressed(Throwable primary, Throwable suppressed);
}
