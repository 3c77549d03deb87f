/*
 * Wraps a ReceiverStateTracker so that it can be registered as a BroadcastReceiver. The context
 * and intent are passed through unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received broadcast to a {@link ReceiverStateTracker}.
 */
public final class ReceiverAdapter extends BroadcastReceiver {
  public final ReceiverStateTracker listener;

  public ReceiverAdapter(ReceiverStateTracker state) {
    listener = state;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    listener.onReceive(context, intent);
  }
}
