/*
 * Adapts LogSink to AnalyticsLogger. A plain event name is wrapped in an AnalyticsEvent, and JSON
 * is passed on as is.
 */
package unnamed;

import org.json.JSONObject;

public final class ForwardingLogger implements AnalyticsLogger {
  public final LogSink delegate;

  @Override
  public final void logEvent(String event) {
    delegate.log(new AnalyticsEvent(event));
  }

  @Override
  public final void logJson(JSONObject json) {
    delegate.logJson(json);
  }

  // The logger configuration is accepted but not used.
  public ForwardingLogger(LoggerConfig loggerConfig, LogSink sink) {
    super();
    this.delegate = sink;
  }
}
