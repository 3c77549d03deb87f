/*
 * Gathers the three message callbacks inherited from PropertyLogger and BaseEventListener into one
 * listener type.
 */
package unnamed;

import org.json.JSONObject;

public interface AnalyticsEventListener
    extends PropertyLogger, BaseEventListener {
  @Override
  void onMessage(String name, String message);

  @Override
  void onJsonMessage(String name, JSONObject data);

  @Override
  void onRawMessage(String message);
}
