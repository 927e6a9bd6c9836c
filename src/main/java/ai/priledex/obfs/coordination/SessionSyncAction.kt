/*
 * Stores a fixed SessionState in the owner's session data provider each time the action is
 * invoked.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.chat.SessionState
import ai.priledex.network2.SessionDataFetcher

internal class SessionSyncAction(
    private val owner: SessionServices,
    private val state: SessionState
) {
    /**
     * The cast throws ClassCastException unless owner.sessionDataProvider is a SessionDataFetcher.
     */
    suspend operator fun invoke() {
        (owner.sessionDataProvider as SessionDataFetcher).setSessionState(state)
    }
}
