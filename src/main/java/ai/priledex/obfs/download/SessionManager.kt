package ai.priledex.obfs.download

import ai.priledex.obfs.coordination.UserStatusUpdater
import ai.priledex.progress.ResettableScope
import kotlinx.coroutines.Dispatchers

/**
 * Tells the server whether the user has the chat open: active while it is shown, inactive once it
 * is left. Each status is sent only when it changes.
 */
internal class SessionManager(
    private val userStatusUpdater: UserStatusUpdater,
) {
    @Volatile
    var isActive: Boolean = false

    val activeScope = ResettableScope(Dispatchers.IO)

    val inactiveScope = ResettableScope(Dispatchers.IO)

    suspend fun setUserStatusActiveUserIfNecessary() {
        if (isActive) return
        userStatusUpdater.setUserStatus(true)
        isActive = true
    }

    suspend fun setUserStatusInactiveUserIfNecessary() {
        if (!isActive) return
        userStatusUpdater.setUserStatus(false)
        isActive = false
    }

    /**
     * Stops both status scopes; with forgetStatus the next status is sent whatever the last one was.
     */
    fun reset(forgetStatus: Boolean) {
        activeScope.reset()
        inactiveScope.reset()
        if (forgetStatus) isActive = false
    }
}
