package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Wraps a [continuation] so that each resumption goes through the [dispatcher] when it asks for
 * that, and runs on this thread's event loop otherwise.
 */
internal class DispatchedContinuation<in T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : DispatchTask<T>(-1), Continuation<T> by continuation {
    private var state: Any? = null

    @JvmField
    val countOrElement: Any = ThreadContext.initialThreadState(context)

    override val delegate: Continuation<T>
        get() = this

    override fun takeState(): Any? {
        val taken = state
        state = null
        return taken
    }

    override fun resumeWith(result: Result<T>) {
        val exception = result.exceptionOrNull()
        state = if (exception != null) Failure(exception) else result.getOrNull()
        resumeMode = 0
        dispatch(0)
    }
}
