/*
 * Installs and later restores the ThreadContextElements of a coroutine context around code that
 * runs on a thread. updateThreadContext counts the elements, calls each one's updateThreadContext
 * and returns the previous values. restoreThreadContext takes that return value and hands each
 * value back to its element. The two calls must be paired with the same context, because saved
 * values are matched to elements by fold order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadContext {

    val zeroMarker = Symbol("ZERO")

    val countReducer: Function2<Any?, CoroutineContext.Element, Any?> =
        ThreadContextCounter()

    val elementFinder: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> =
        ThreadElementFinder()

    val stateUpdater: Function2<ThreadState, CoroutineContext.Element, ThreadState> =
        ThreadStateUpdater()

    val stateRestorer: Function2<ThreadState, CoroutineContext.Element, ThreadState> =
        ThreadStateRestorer()

    fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        var oldState = oldState
        if (oldState == null) oldState = initialThreadState(context)
        val result: Any?
        if (oldState === 0)
            result = zeroMarker
        else if (oldState is Int)
            result = context.fold(ThreadState(context, oldState), stateUpdater)
        else
            result = (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
        return result
    }

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // zeroMarker means nothing was installed, so there is nothing to undo.
        if (oldState === zeroMarker) return
        if (oldState is ThreadState) {
            // start() comes before the fold, which then takes one saved value per element in the
            // same fold order as the update, so each element gets back what it returned then.
            oldState.start()
            context.fold(oldState, stateRestorer)
        } else {
            val element =
                context.fold(null, elementFinder) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }

    internal fun initialThreadState(context: CoroutineContext): Any {
        return context.fold(0, countReducer)!!
    }

    // Folds to 0 for no elements, to the element itself for one, and to the count for more.
    private class ThreadContextCounter :
        Function2<Any?, CoroutineContext.Element, Any?> {
        override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
            if (element is ThreadContextElement<*>) {
                // Trace: the fold starts at 0. The first element sees count 0, so the element
                // itself is returned. The second sees a non-Int, defaults to 1 and returns 2, and
                // a third returns 3.
                val count = countOrElement as? Int ?: 1
                return if (count != 0) count + 1 else element
            }
            return countOrElement
        }
    }

    private class ThreadElementFinder :
        Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
        override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
            return found ?: element as? ThreadContextElement<*>
        }
    }

    private class ThreadStateUpdater :
        Function2<ThreadState, CoroutineContext.Element, ThreadState> {
        override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
            if (element is ThreadContextElement<*>)
                state.append((element as ThreadContextElement<Any?>).updateThreadContext(state.context))
            return state
        }
    }

    private class ThreadStateRestorer :
        Function2<ThreadState, CoroutineContext.Element, ThreadState> {
        override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
            if (element is ThreadContextElement<*>)
                (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.take())
            return state
        }
    }
}
