/*
 * Runs work in launched coroutines that bracket it with progress flags: collectProgress hands a
 * flow collection to launchGuarded, which signals true, runs the action, logs any throwable, sends
 * it to onCancel or onError, then signals false.
 */
package ai.priledex.progress

import ai.priledex.PriledexLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Launches guarded coroutines that report progress, log failures and hand them
 * to cancel or error callbacks.
 */
internal object FlowTasks {

    fun <T> newChannel(): Channel<T> = Channel(capacity = Channel.CONFLATED)

    fun <T> collectProgress(
        scope: CoroutineScope,
        flowProvider: suspend () -> Flow<T>,
        onProgressChanged: (Boolean) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
        onCancel: suspend () -> Unit = {},
        onEach: suspend (T) -> Unit
    ) {
        scope.launchGuarded(
            onProgressChanged = { onProgressChanged(it) },
            onError = onError,
            onCancel = onCancel,
            action = {
                flowProvider().collect { onEach(it) }
            }
        )
    }

    fun CoroutineScope.launchGuarded(
        onProgressChanged: suspend (Boolean) -> Unit = {},
        onError: suspend (Throwable) -> Unit = {},
        onCancel: suspend () -> Unit = {},
        action: suspend CoroutineScope.() -> Unit
    ) = launch {
        onProgressChanged(true)

        try {
            action()
        } catch (e: Throwable) {
            PriledexLogger.e(e)

            // Cancellation is caught like any other throwable, so it reaches onCancel instead of
            // onError, and the coroutine then goes on to the final progress call.
            when (e) {
                is CancellationException -> onCancel()
                else -> onError(e)
            }
        }

        // Reached after success or after a handled failure, so progress returns to false.
        onProgressChanged(false)
    }
}
