/*
 * Serves an HTTP request through a remote cache service. The request headers are flattened into
 * parallel arrays and a RemoteCache connection is opened. Once the connection future completes, a
 * RemoteCallTask makes the call and yields a file descriptor holding the response parcel. That
 * result is awaited under a configured timeout, read back as a RemoteResponse and turned into a
 * FetchedResponse. The volatile cache field is shared with the connection listeners,
 * ResultHandler, disconnect and getCache, which all receive this fetcher.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Fetches a request through a remote cache connection and reads the response from a parcel.
 */
public final class RemoteCacheFetcher implements HttpFetcher {
  public volatile RemoteCache cache;
  public final Context context;

  public RemoteCacheFetcher(Context context) {
    this.context = context;
  }

  /**
   * {@inheritDoc}
   *
   * @throws RemoteFetchException if the remote response reports an error.
   */
  @Override
  public FetchedResponse fetch(FetchRequest<?> request) throws RemoteFetchException {
    Parcelable.Creator<RemoteRequest> creator = RemoteRequest.CREATOR;
    Map<String, String> requestHeaders = request.getHeaders();
    // Names and values are stored at the same index, in the map's iteration order, so the remote
    // side can pair them back up.
    int size = requestHeaders.size();
    String[] headerNames = new String[size];
    String[] headerValues = new String[size];
    int index = 0;
    for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
      headerNames[index] = entry.getKey();
      headerValues[index] = entry.getValue();
      index++;
    }
    RemoteRequest remoteRequest = new RemoteRequest(request.getUrl(), headerNames, headerValues);
    long start = ServiceLocator.getClock().currentTimeMillis();
    ParcelFileDescriptor result;
    try {
      ResultFuture<IHttpAssetsCacheService> connected = new ResultFuture<>();
      ConnectionReadyListener onConnectionReady = new ConnectionReadyListener(this, connected);
      ConnectionFailureListener onConnectionFailed = new ConnectionFailureListener(this, connected);
      // Every fetch replaces this field with a new connection, so disconnect acts on the most
      // recent one.
      cache = new RemoteCache(context, ServiceLocator.getLooper(), onConnectionReady, onConnectionFailed);
      cache.connect();

      // The remote call only starts after the connection future succeeds, and a connection failure
      // skips it.
      ListenableFuture<ParcelFileDescriptor> responseFuture =
          Futures.transformAsync(
              connected, new RemoteCallTask(this,remoteRequest), AdExecutors.taskExecutor);

      // If the call does not finish within the configured number of milliseconds, this future
      // fails and the get below throws ExecutionException.
      ListenableFuture<ParcelFileDescriptor> timeoutFuture =
          Futures.withTimeout(
              responseFuture,
              ConfigManager.getInstance().getValue(ConfigKeys.TIMEOUT_KEY).intValue(),
              TimeUnit.MILLISECONDS,
              AdExecutors.scheduler);

      timeoutFuture.addListener(new ResultHandler(this), AdExecutors.taskExecutor);

      result = timeoutFuture.get();
    } catch (InterruptedException | ExecutionException e) {
      // Interruption, connection failure and timeout all give null instead of an exception, and
      // the finally block still logs the elapsed time.
      return null;
    } finally {
      long end = ServiceLocator.getClock().currentTimeMillis();
      long duration = end - start;
      String s = "Http assets remote cache took " + duration + "";
      AfmaLogger.debug(s);
    }
    ParcelReader parcelReader = new ParcelReader(result);
    RemoteResponse response = parcelReader.readParcelable(RemoteResponse.CREATOR);
    if (response == null) {
      return null;
    }
    if (response.hasError) {
      throw new RemoteFetchException(response.errorMessage);
    }
    // Keys and values must pair one to one, so mismatched lengths give null rather than a partial
    // header map.
    if (response.keys.length != response.values.length) {
      return null;
    }

    Map<String, String> headers = new HashMap<>();
    for (int i = 0; i < response.keys.length; i++) {
      // A repeated key keeps its last value.
      headers.put(response.keys[i], response.values[i]);
    }

    return new FetchedResponse(
        response.statusCode,
        response.body,
        headers,
        response.contentLength,
        response.metadata);
  }

  public static void disconnect(RemoteCacheFetcher fetcher) {
    // Before any fetch the cache is null, and this returns at once.
    if (fetcher.cache == null) {
      return;
    }
    fetcher.cache.disconnect();
    // Pushes any binder commands this thread still has queued, such as the disconnect, to the
    // kernel driver.
    Binder.flushPendingCommands();
  }

  public static RemoteCache getCache(RemoteCacheFetcher fetcher) {
    return fetcher.cache;
  }
}
