package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Interface to be implemented by all context interceptor implementations.
 */
interface ContextInterceptor : CoroutineContext.Element {

    object InterceptorKey : CoroutineContext.Key<ContextInterceptor>

    /**
     * Implement to handle (or wrap) execution around [operation].
     */
    fun <T> intercept(operation: Continuation<T>): Continuation<T>

    fun release(operation: Continuation<*>)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A keyed element key matches only when it is a sub-key of this element's key and the cast
         * succeeds. Otherwise only the exact KEY returns this.
         */
        if (key is KeyedElement<*, *>) {
            if (key.isSubKey(this.key)) {
                @Suppress("UNCHECKED_CAST")
                val element = key.tryCast(this) as? CoroutineContext.Element
                return element as E?
            }

            return null
        }

        if (KEY === key) @Suppress("UNCHECKED_CAST") return this as E

        return null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is KeyedElement<*, *>) {
            // This mirrors get: the element is dropped, leaving EmptyCoroutineContext, under the same key
            // match.
            return if (key.isSubKey(this.key) && key.tryCast(this) !== null)
                EmptyCoroutineContext else this
        }

        return if (KEY === key) EmptyCoroutineContext else this
    }

    companion object {
        val KEY = InterceptorKey
    }
}
