package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's permission checker; it holds the executor and loaded configuration it is built from.
 */
public final class PermissionChecker {
    public final ListeningExecutorService executor;
    public final LoadedAdConfig config;

    public PermissionChecker(ListeningExecutorService executor, LoadedAdConfig config) {
        this.executor = executor;
        this.config = config;
    }
}
