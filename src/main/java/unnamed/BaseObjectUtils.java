package unnamed;

/** Base of {@link ObjectUtils}. */
public class BaseObjectUtils {
}
