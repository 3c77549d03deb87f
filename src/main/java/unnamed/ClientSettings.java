package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's settings: the loaded ad configuration and the executor it is read on.
 */
public final class ClientSettings {
    public final ListeningExecutorService executor;
    public final LoadedAdConfig config;

    public ClientSettings(ListeningExecutorService executor, LoadedAdConfig config) {
        this.executor = executor;
        this.config = config;
    }
}
