package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Checks the ads client's permissions under the loaded configuration, on the executor.
 */
public final class PermissionChecker {
    public final ListeningExecutorService executor;
    public final LoadedAdConfig config;

    public PermissionChecker(ListeningExecutorService executor, LoadedAdConfig config) {
        this.executor = executor;
        this.config = config;
    }
}
