package unnamed

import kotlin.coroutines.Continuation

/**
 * A resumption of a coroutine that can be handed to a dispatcher: running it resumes the
 * [delegate] with the state taken from this task. [resumeMode] 1 and 2 are cancellable.
 */
internal abstract class DispatchTask<in T>(@JvmField var resumeMode: Int) : Runnable {
    internal abstract val delegate: Continuation<T>

    internal abstract fun takeState(): Any?

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T

    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? Failure)?.cause

    override fun run() {
        try {
            resume(delegate, true)
        } catch (e: Throwable) {
            handleFatalException(e, null)
        }
    }

    /** An exception here is a bug of the coroutine machinery, so it is thrown on with both causes. */
    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        throw IllegalStateException("Fatal exception in coroutines machinery for $this", cause)
    }

    /** The state of a resumption with an exception. */
    internal class Failure(val cause: Throwable)
}
