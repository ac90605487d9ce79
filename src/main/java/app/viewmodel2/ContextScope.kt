package app.viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Coroutine scope over [coroutineContext] that cancels the context when closed.
 */
class ContextScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * Cancels the context's Job; a context without a Job is left untouched.
     */
    override fun close() {
        coroutineContext.cancel(null)
    }
}
