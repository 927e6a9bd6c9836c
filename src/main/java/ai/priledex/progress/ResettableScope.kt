package ai.priledex.progress

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Thread-safe [CoroutineScope] whose context can be reset.
 */
class ResettableScope(
    private val dispatcher: CoroutineDispatcher
) : CoroutineScope {

    private val lock = ReentrantLock()

    /**
     * With a SupervisorJob, a failing child cancels neither its siblings nor the scope.
     */
    @Volatile
    private var context: CoroutineContext = SupervisorJob() + dispatcher

    /**
     * Cancels the current context and replaces it with a fresh one.
     */
    fun reset() {
        // Cancel and replace happen under one lock, so the getter sees either the old or the new
        // context. Coroutines launched before reset are cancelled, and later ones join the new
        // job.
        lock.withLock {
            context.cancel()
            context = SupervisorJob() + dispatcher
        }
    }

    override val coroutineContext: CoroutineContext
        get() = lock.withLock { context }

}
