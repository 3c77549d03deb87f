/*
 * Handles a logScionEvent message. It acts only when ScionBridge reports Scion available for the
 * context. It then reads eventName and eventId and passes the id to one of three ScionBridge calls
 * chosen by the event name, logging a warning for names it does not support.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class ScionEventHandler implements GmsgHandler<Object> {
  public final Context context;

  public ScionEventHandler(Context context) {
    this.context = context;
  }

  @Override
  public final void handle(Object ignored, Map<String, String> parameters) {
    if (!ScionBridge.getInstance().isScionAvailable(context)) {
      return;
    }
    String eventName = parameters.get("eventName");
    String name = parameters.get("eventId");
    // 65535 marks no match, and the hash-then-equals chain below sets 0, 1 or 2; a missing
    // eventName throws NullPointerException at hashCode.
    char c = 65535;
    int i = eventName.hashCode();
    if (i != 94399) {
      if (i != 94401) {
        if (i == 94407 && eventName.equals("")) {
          c = 1;
        }
      } else if (eventName.equals("")) {
        c = 0;
      }
    } else if (eventName.equals("")) {
      c = 2;
    }
    if (c == 0) {
      ScionBridge.getInstance().s(context, name);
    } else if (c != 1) {
      if (c != 2) {
        AfmaLogger.warn("logScionEvent gmsg contained unsupported eventName");
      } else {
        ScionBridge.getInstance().v(context, name);
      }
    } else {
      ScionBridge.getInstance().t(context, name);
    }
  }
}
