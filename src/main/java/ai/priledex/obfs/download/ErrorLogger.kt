/*
 * Passes any throwable it receives to PriledexLogger.d and does nothing else.
 */
package ai.priledex.obfs.download

import ai.priledex.PriledexLogger

internal class ErrorLogger {
    suspend operator fun invoke(error: Throwable) {
        PriledexLogger.d(error)
    }
}
