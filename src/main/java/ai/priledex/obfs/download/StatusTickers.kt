package ai.priledex.obfs.download

import ai.priledex.progress.PeriodicFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val ACTIVE_STATUS_INTERVAL_MILLIS = 60_000L
private const val SESSION_TIMEOUT_CHECK_INTERVAL_MILLIS = 1_000L

/**
 * Ticks at once and then every minute while the chat is shown, to keep the user's status active.
 */
internal fun activeStatusTicker(): Flow<Unit> = flow { PeriodicFlow(ACTIVE_STATUS_INTERVAL_MILLIS) }

/**
 * Ticks at once and then every second while the chat is shown, to check the session timeout.
 */
internal fun sessionTimeoutTicker(): Flow<Unit> = flow { PeriodicFlow(SESSION_TIMEOUT_CHECK_INTERVAL_MILLIS) }
