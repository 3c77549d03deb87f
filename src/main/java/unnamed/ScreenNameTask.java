/*
 * Timed task that asks the owner's screen-name provider for the current screen name and passes the
 * callback through to receive it. When the fallback path runs instead, the callback receives null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ScreenNameTask extends TimedTask {
  public final ScreenHost owner;
  public final ScreenCallback callback;

  public ScreenNameTask(ScreenHost owner, ScreenCallback callback) {
    super(owner, true);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    ScreenNameProvider service = ScreenHost.getProvider(this.owner);
    // Throws NullPointerException if the owner has no provider at execution time.
    Preconditions.checkNotNull(service);
    service.getCurrentScreenName(callback);
  }

  @Override
  public final void onFallback() {
    callback.onResult(null);
  }
}
