/*
 * A retry predicate for the message subscription that waits a growing delay, logs it, and asks for
 * another attempt.
 */
package ai.priledex.obfs.chat2

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.ChatMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min

internal class ReconnectErrorHandler : suspend (FlowCollector<ChatMessage>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<ChatMessage>, error: Throwable, attempt: Long): Boolean {
        // Linear backoff, capped at 30 seconds
        val delayMillis = min(30_000L, (attempt + 1L) * 500L)
        PriledexLogger.d("PriledexSdk: new messages subscription retry in ${delayMillis}ms", error)
        delay(delayMillis)

        // Because it returns true, retryWhen resubscribes after every error.
        return true
    }
}
