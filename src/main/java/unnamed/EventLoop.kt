package unnamed

/**
 * The tasks of one thread that were resumed while another unconfined resumption was already
 * running there; they run in order once it returns, so that nested resumptions do not grow the stack.
 */
internal class EventLoop {
    private var useCount = 0L
    private val unconfinedQueue = ArrayDeque<DispatchTask<*>>()

    val isUnconfinedLoopActive: Boolean
        get() = useCount >= delta(true)

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
    }

    fun dispatchUnconfined(task: DispatchTask<*>) {
        unconfinedQueue.addLast(task)
    }

    /** Runs the next queued task; false when there is none. */
    fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    private fun delta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L
}

internal object ThreadLocalEventLoop {
    private val loops = ThreadLocal<EventLoop>()

    val currentEventLoop: EventLoop
        get() = loops.get() ?: EventLoop().also { loops.set(it) }
}
