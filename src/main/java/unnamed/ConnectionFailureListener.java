/*
 * Connection-failure callback that fails the given ResultFuture with a RuntimeException when the
 * connection cannot be made.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/** Fails the pending task when the connection fails. */
public final class ConnectionFailureListener implements BaseGmsClient.BaseOnConnectionFailedListener {
  public final ResultFuture<?> taskSource;

  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    // The exception carries only a fixed message; details from the ConnectionResult are not passed
    // on.
    taskSource.setException(new RuntimeException("Connection failed."));
  }

    public ConnectionFailureListener(RemoteCacheFetcher remoteCacheFetcher3, ResultFuture<?> taskSource) {
        this.taskSource = taskSource;
  }
}
