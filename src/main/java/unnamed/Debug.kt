package unnamed

/** True when the JVM runs with assertions enabled for these classes. */
internal val ASSERTIONS_ENABLED: Boolean = ListHead::class.java.desiredAssertionStatus()

/** Debug mode of the coroutine copies, as the kotlinx.coroutines.debug property sets it. */
internal val DEBUG: Boolean = System.getProperty("kotlinx.coroutines.debug") == "on"
