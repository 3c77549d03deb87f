package unnamed

import kotlin.coroutines.Continuation
import unnamed.ThreadContext.restoreThreadContext
import unnamed.ThreadContext.updateThreadContext

/**
 * Dispatches this task according to [mode]: through the delegate's dispatcher when it can be used,
 * otherwise by resuming the delegate directly.
 */
internal fun <T> DispatchTask<T>.dispatch(mode: Int) {
    if (ASSERTIONS_ENABLED && mode == -1) throw AssertionError() // invalid execution mode
    val delegate = this.delegate
    // Mode 4 is the undispatched mode: the task resumes on this thread and never goes through the
    // dispatcher.
    val undispatched = mode == 4
    // The dispatcher path is used only when the requested mode and the task's own resumeMode agree
    // on cancellability. Otherwise the delegate is resumed directly.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == this.resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            // otherwise, run it in the current thread's event loop
            resumeInEventLoop()
        }
    } else {
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    // The state is taken once. A non-null exception from it makes a failure result, and anything
    // else makes a success.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (undispatched) {
        // resume the wrapped continuation directly, inside the thread context of the dispatched one
        val dispatched = delegate as DispatchedContinuation<T>
        val context = dispatched.context
        // The dispatched continuation's thread context is installed first and restored in finally,
        // even if resumeWith throws.
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun DispatchTask<*>.resumeInEventLoop() {
    val eventLoop = ThreadLocalEventLoop.currentEventLoop
    // If an unconfined loop is already running on this thread, the task is handed to that loop
    // instead of being resumed here.
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
    } else {
        // The use count is raised before resuming and lowered in finally, so the loop counts as in
        // use while it drains.
        eventLoop.incrementUseCount(true)
        try {
            resume(delegate, true)
            // Queued unconfined events are drained until none remain.
            while (eventLoop.processUnconfinedEvent()) {
                // continue processing events
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

/**
 * Modes 1 and 2 are the only cancellable modes.
 */
internal val Int.isCancellableMode: Boolean
    get() = this == 1 || this == 2
