package ai.priledex.obfs.events

import ai.priledex.PriledexError
import ai.priledex.PriledexReferralStatus
import ai.priledex.PriledexReferralStatusListener
import java.util.concurrent.CancellationException

/**
 * Encapsulates the referral-send coroutine body. Sends the referral code and reports the outcome
 * to the listener; a cancellation is not reported here.
 */
internal class ReferralSendCoroutine(
    private val manager: ReferralManager,
    private val referralCode: String,
    private val listener: PriledexReferralStatusListener?,
) {
    suspend fun send() {
        runCatching { manager.sendReferralUseCase.updateSessionId(referralCode) }
            .onFailure { e ->
                if (e !is CancellationException) {
                    listener?.onStatusChange(PriledexReferralStatus.Error(PriledexError.UNKNOWN))
                    // resetState = false because the listener was just told the outcome; true
                    // would also report CANCELLED.
                    manager.reset(resetState = false)
                }
            }
            .onSuccess {
                listener?.onStatusChange(PriledexReferralStatus.Success)
                manager.reset(resetState = false)
            }
    }
}
