package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.List;

/** After a sync, drops from the storage the packs the service named as gone. */
public final class SyncResultListener implements OnSuccessListener<List<String>> {
    private final ConfigSource storage;

    private SyncResultListener(ConfigSource storage) {
        this.storage = storage;
    }

    public static SyncResultListener create(ConfigSource storage) {
        return new SyncResultListener(storage);
    }

    @Override
    public final void onSuccess(List<String> removedPacks) {
        storage.removePacks(removedPacks);
    }
}
