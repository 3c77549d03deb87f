/*
 * Holds a Context and, on each accept, casts the object to iq3 and calls its y with that context.
 */
package unnamed;

import android.content.Context;

public final class ContextConsumer implements Consumer2 {
	public final Context val$context;

	public ContextConsumer(Context context) {
		this.val$context = context;
	}

	@Override
	public final void accept(Object obj) {
		((iq3) obj).y(this.val$context);
	}
}
