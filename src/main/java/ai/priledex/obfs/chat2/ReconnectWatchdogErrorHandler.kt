/*
 * An error callback that logs a crashed reconnect watchdog at debug level without rethrowing.
 */
package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger

internal class ReconnectWatchdogErrorHandler : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        PriledexLogger.d("PriledexSdk: reconnect watchdog crashed", error)
    }
}
