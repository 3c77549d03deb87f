package unnamed

/**
 * An event posted on the app's EventBus.
 */
class MessageEvent(val message: String? = null)
