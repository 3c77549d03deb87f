/*
 * Guava AsyncFunction that turns a bound IHttpAssetsCacheService into a pending fetch. It sends
 * the stored request and returns a future that FileDescriptorCallback completes.
 */
package unnamed;

import android.os.RemoteException;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class RemoteCallTask implements AsyncFunction {
    public final RemoteRequest callback;

    public RemoteCallTask(RemoteCacheFetcher owner, RemoteRequest callback) {
        this.callback = callback;
    }

    @Override
    public final ListenableFuture apply(Object target) throws RemoteException {
        IHttpAssetsCacheService service = (IHttpAssetsCacheService) target;
        ResultFuture result = new ResultFuture<>();
        service.fetch(this.callback, new FileDescriptorCallback(this, result));
        // Returned before the fetch answers; completing it is left to the callback.
        return result;
    }
}
