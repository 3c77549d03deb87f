package unnamed;

/**
 * Holds the image library's callback interface that PlaceholderCallback implements; the copies use none of its
 * members.
 */
public final class go0 {
    public interface a {
    }
}
