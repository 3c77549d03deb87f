/*
 * Callbacks for recording events, exceptions, user ids and user flags, each keyed by a trigger
 * string. The detail maps may be null.
 */
package unnamed;

import java.util.Map;

import javax.annotation.Nullable;

public interface EventLogger {
  void logEvent(String trigger, String eventCategory);

  void logEventWithParams(String trigger, String eventName, @Nullable Map<String, String> eventDetails);

  void setUserFlag(String actionName, String actionId, boolean usersFlag);

  /**
   * Lets callers check whether a category is enabled before building parameters for it.
   */
  boolean isEnabled(String category);

  void setUserId(String triggerName, String triggerTag, String userId);

  void logEventMap(String triggerType, String triggerId, @Nullable Map<String, String> triggerDetails);

  void logException(String trigger, String exceptionType, Throwable exception, @Nullable Map<String, String> logDetails);
}
