package unnamed;

/**
 * Runs tasks of a client with a timeout, under a configuration.
 */
public final class TaskHandler<T> {
    public final Client client;
    public final long timeoutMillis;
    public final Config config;

    public TaskHandler(Client client, long timeoutMillis, Config config) {
        this.client = client;
        this.timeoutMillis = timeoutMillis;
        this.config = config;
    }
}
