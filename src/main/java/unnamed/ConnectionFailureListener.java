package unnamed;

/** Fails the pending task when the connection fails. */
public final class ConnectionFailureListener implements ApiClient.ConnectionFailedListener {
  public final TaskSource taskSource;

  @Override
  public final void onConnectionFailed(bb2 result) {
    taskSource.setException(new RuntimeException("Connection failed."));
  }

    public ConnectionFailureListener(RemoteCacheFetcher3 remoteCacheFetcher3, TaskSource taskSource) {
        this.taskSource = taskSource;
  }
}
