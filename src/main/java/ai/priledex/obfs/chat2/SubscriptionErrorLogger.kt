/*
 * Debug-logs a crash of the new-messages subscription together with its throwable.
 */
package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger

class SubscriptionErrorLogger {
    fun log(error: Throwable) =
        PriledexLogger.d("PriledexSdk: new messages subscription crashed", error)
}
