package ai.priledex.obfs.events

import ai.priledex.PriledexError
import ai.priledex.PriledexReferralStatus
import ai.priledex.PriledexReferralStatusListener
import ai.priledex.obfs.coordination.ChatSettingsUseCase
import ai.priledex.obfs.coordination.SessionIdUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds the referral use cases, the pending referral state and the [reset] lifecycle method.
 */
internal class ReferralManager(
    val sendInitialReferralUseCase: ChatSettingsUseCase,
    val sendReferralUseCase: SessionIdUpdater,
    val sdkScope: CoroutineScope,
) : ReferralService {
    var job: Job? = null
    var statusListener: PriledexReferralStatusListener? = null
    var pendingReferralCode: String? = null
    var active: Boolean = false

    /** Clears the pending referral; when [resetState] is true the listener is told it was cancelled. */
    fun reset(resetState: Boolean = true) {
        // The listener hears CANCELLED before it is dropped; job and active are left untouched.
        if (resetState) {
            statusListener?.onStatusChange(PriledexReferralStatus.Error(PriledexError.CANCELLED))
        }
        statusListener = null
        pendingReferralCode = null
    }
}
