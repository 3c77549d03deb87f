package unnamed;

import android.content.Context;

public final class ContextConsumer implements ou3 {
	public final Context val$context;

	public ContextConsumer(Context context) {
		this.val$context = context;
	}

	@Override
	public final void a(Object obj) {
		((iq3) obj).y(this.val$context);
	}
}
