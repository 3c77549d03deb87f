/*
 * Creates one DefaultInstance when the class is initialized and returns that same object from
 * every getInstance call.
 */
package unnamed;

public final class DefaultInstanceHolder {
    public static final DefaultInstance instance;

    public static DefaultInstance getInstance() {
        return instance;
    }

    static {
        DefaultInstance defaultInstance = new DefaultInstance();
        instance = defaultInstance;
    }
}
