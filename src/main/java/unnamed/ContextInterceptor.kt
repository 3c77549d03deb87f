package unnamed

/**
 * Interface to be implemented by all context interceptor implementations.
 */
interface ContextInterceptor : CoroutineContext.ContextElement {

    object InterceptorKey : CoroutineContext.ContextKey<ContextInterceptor>

    /**
     * Implement to handle (or wrap) execution around [operation].
     */
    fun <T> intercept(operation: Continuation<T>): Continuation<T>

    fun release(operation: Continuation<*>)

    override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? {
        /**
         * A keyed element key matches only when it is a sub-key of this element's key and the cast
         * succeeds. Otherwise only the exact KEY returns this.
         */
        if (key is KeyedElement<*>) {
            if (key.isSubKey(getKey())) {
                @Suppress("UNCHECKED_CAST")
                val element = key.tryCast(this) as? CoroutineContext.ContextElement
                return element as E?
            }

            return null
        }

        if (KEY === key) @Suppress("UNCHECKED_CAST") return this as E

        return null
    }

    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext {
        if (key is KeyedElement<*>) {
            // This mirrors get: the element is dropped, leaving EmptyContext, under the same key
            // match.
            return if (key.isSubKey(getKey()) && key.tryCast(this) !== null)
                EmptyContext else this
        }

        return if (KEY === key) EmptyContext else this
    }

    companion object {
        val KEY = InterceptorKey
    }
}
