/*
 * Keeps a broadcast receiver registered only while the tracker is enabled or has listeners, and
 * fans states out to those listeners. Subclasses parse intents in onReceive and call
 * notifyListeners.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class ReceiverStateTracker<StateT> {
    public final CallbackHandler callbackHandler;
    public final Context context;
    public final IntentFilter filter;
    public final Set<StateCallback<StateT>> listeners = new HashSet<>();
    public ReceiverAdapter receiver = null;
    public volatile boolean enabled = false;

    public abstract void onReceive(Context context, Intent intent);

    public final synchronized void notifyListeners(StateT state) {
        // Iterating a copy lets a callback add or remove listeners without a
        // ConcurrentModificationException.
        for (StateCallback<StateT> callback : new HashSet<>(this.listeners)) {
            callback.accept(state);
        }
    }

    public ReceiverStateTracker(CallbackHandler callbackHandler, IntentFilter filter, Context context) {
        this.callbackHandler = callbackHandler;
        this.filter = filter;
        // Registration uses the context that ContextUtils.getApplicationContext returns, not the
        // one passed in.
        this.context = ContextUtils.getApplicationContext(context);
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateRegistration();
    }

    public final synchronized boolean isRegistered() {
        return this.receiver != null;
    }

    /**
     * Not synchronized itself; here it runs inside synchronized setEnabled. The null check keeps
     * at most one receiver registered, and it is dropped once disabled with no listeners.
     */
    public final void updateRegistration() {
        if ((this.enabled || !this.listeners.isEmpty()) && this.receiver == null) {
            ReceiverAdapter receiverAdapter = new ReceiverAdapter(this);
            this.receiver = receiverAdapter;
            this.context.registerReceiver(receiverAdapter, this.filter);
        }
        ReceiverAdapter receiverAdapter2 = this.receiver;
        if (receiverAdapter2 != null && !this.enabled && this.listeners.isEmpty()) {
            this.context.unregisterReceiver(receiverAdapter2);
            this.receiver = null;
        }
    }
}
