/*
 * Keeps the stored list of active asset packs in step with a pack service whenever the active flag
 * turns on. setActiveState records the flag in the state store. On an off-to-on change,
 * syncActivePacks runs the query on the supplied executor, passes the results to a
 * SyncResultListener built on the same storage, and logs any failure as a warning.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import java.util.List;
import java.util.concurrent.Executor;

public final class AssetPackController {
    public static final TagLogger logger = new TagLogger("AssetPackManager");
    public final Lazy2<Executor> executorProvider;
    public final Lazy2<ScreenService> packStateProvider;
    public final ActiveStateStore stateStore;
    public final ConfigSource storage;

    public AssetPackController(ConfigSource storage, Lazy2<ScreenService> packStateProvider, ActiveStateStore stateStore,
                               PackSessionState sessionState, PackExtractionState extractionState,
                               PackDownloadState downloadState, PackStatusNotifier statusNotifier,
                               Lazy2<Executor> executorProvider) {
        this.packStateProvider = packStateProvider;
        this.storage = storage;
        this.stateStore = stateStore;
        this.executorProvider = executorProvider;
        new Handler(Looper.getMainLooper());
    }

    /**
     * A repeated true, or any false, only stores the flag and starts no sync.
     */
    public final void setActiveState(boolean z) {
        boolean wasActive = this.stateStore.isActive();
        this.stateStore.setActive(z);

        // only a switch from inactive to active triggers a sync
        if (z && !wasActive) {
            syncActivePacks();
        }
    }

    public final void syncActivePacks() {
        this.executorProvider.get().execute(() -> {
            Task<List<String>> packTask = this.packStateProvider.get().query(this.storage.getActivePacks());
            // Both the success and the failure listener run on the executor taken from
            // executorProvider.
            packTask.addOnSuccessListener(this.executorProvider.get(), SyncResultListener.create(this.storage));
            packTask.addOnFailureListener(this.executorProvider.get(),
                    error -> logger.warn(String.format("Could not sync active asset packs. %s", error)));
        });
    }
}
