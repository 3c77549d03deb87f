package unnamed;

/**
 * Holds the connection a task callback delivered.
 */
public final class ConnectionManager {
    public Object connection;

    public static void update(ConnectionManager manager, Object connection) {
        manager.connection = connection;
    }
}
