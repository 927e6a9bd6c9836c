package ai.priledex.obfs.download

import ai.priledex.PriledexOnSessionTimeoutListener
import ai.priledex.obfs.coordination.SessionTeardown
import ai.priledex.obfs.dispatchers.CoroutineDispatchers
import ai.priledex.obfs.prefs.CredentialStore
import ai.priledex.progress.ResettableScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Ends the session after the timeout set with setSessionTimeout passes without activity: the
 * session data is dropped and the app's listener is called. The time of the last activity is also
 * stored, so a timeout that passed while the app was closed is noticed on the next start.
 */
internal class SessionTimeoutTracker(
    val localDataCleaner: SessionTeardown,
    val localDataSource: CredentialStore,
    private val coroutineContext: CoroutineDispatchers,
) {
    @Volatile
    var timeout: Long? = null

    @Volatile
    var onSessionTimeout: PriledexOnSessionTimeoutListener? = null

    @Volatile
    var lastResetTime: Long = 0L

    @Volatile
    var lastActivityMillis: Long = 0L

    val timeoutScope = ResettableScope(coroutineContext.ioDispatcher)

    /**
     * The timeout to watch for, or null when none is set.
     */
    val scheduledTimeout: Long?
        get() = timeout

    /**
     * Waits until the timeout has passed since the last activity; if nothing happened meanwhile,
     * the session ends and the listener is called on the main thread.
     */
    suspend fun runTimeoutDelay(timeout: Long) {
        val lastActivity = maxOf(lastActivityMillis, lastResetTime)
        val remaining = lastActivity + timeout - System.currentTimeMillis()
        if (remaining > 0) delay(remaining)
        if (maxOf(lastActivityMillis, lastResetTime) != lastActivity) return
        localDataCleaner.teardown()
        lastResetTime = System.currentTimeMillis()
        val listener = onSessionTimeout ?: return
        withContext(coroutineContext.mainDispatcher) { listener.onSessionTimeout() }
    }
}
