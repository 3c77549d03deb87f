package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The states the thread context elements of [context] returned when they were installed, kept in
 * fold order so that they can be handed back in the same order when the context is restored.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var index = 0

    fun append(value: Any?) {
        values[index++] = value
    }

    fun take(): Any? = values[index++]

    fun start() {
        index = 0
    }
}
