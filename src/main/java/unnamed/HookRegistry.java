package unnamed;

/**
 * The registry of the ads client's hooks; a type that is only passed along here.
 */
public interface HookRegistry {
}
