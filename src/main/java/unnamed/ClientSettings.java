package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's client settings; it holds the executor and loaded configuration it is built from.
 */
public final class ClientSettings {
    public final ListeningExecutorService executor;
    public final LoadedAdConfig config;

    public ClientSettings(ListeningExecutorService executor, LoadedAdConfig config) {
        this.executor = executor;
        this.config = config;
    }
}
