package net.quamera.business.mvvm.visibility

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingTaskStatusRequest
import net.quamera.business.lib.connection.request.business.visibility.VisibilityPromotionRequest
import net.quamera.business.lib.connection.response.business.billing.BillingTaskStatusResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionPurchaseResponse
import net.quamera.business.lib.data.business.billing.BillingTaskStatus
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionConsents
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOfferParams
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

/**
 * Polls billing task status after triggering purchase of a visibility promotion offer.
 *
 * Flow:
 * 1. Call POST visibility promotion purchase endpoint
 * 2. Poll GET billing task status while it is IN_PROGRESS
 * 3. Show result to the user and return to caller
 */
class VisibilityPromotionStatusViewModel : BaseLoaderSheetViewModel<VisibilityPromotionStatusViewModel.EntryDataObject>() {

    companion object {
        private val POLLING_INTERVAL = 1.toDuration(DurationUnit.SECONDS)
        val POLLING_TIMEOUT = 15.toDuration(DurationUnit.SECONDS)
        /**
         * 15 s / 1 s gives 15, so at most 15 status requests are sent, separated by 14 one-second
         * delays, plus the time each request takes.
         */
        val MAX_POLL_ATTEMPTS = (POLLING_TIMEOUT / POLLING_INTERVAL).toInt()
    }

    override fun startAfterSetup(data: EntryDataObject) {
        reportEvent("view_opened")
        // The loading text is set before the purchase call, so it stays visible for the whole
        // purchase and polling sequence.
        updateLoadingText(getString(R.string.visibility_promotion_activating_your_plan))
        requestOfferPurchase(data.offerId, data.consents)
    }

    /**
     * Calls the purchase endpoint.
     * If a non-empty task ID is present in the response, starts polling. Otherwise, shows error.
     */
    private fun requestOfferPurchase(
        offerId: Int,
        consents: VisibilityPromotionConsents,
    ) {
        // The purchase is posted once per screen start. Polling only reads the resulting task, so
        // a retry never sends a second purchase.
        getRequestEndpoint(VisibilityPromotionRequest::class.java).postPurchase(
            getBusinessId(),
            VisibilityPromotionOfferParams(offerId, consents),
        ).resolve(
            onSuccess = { response: VisibilityPromotionPurchaseResponse ->
                val taskId = response.taskId?.let { id ->
                    StringUtils.letNotEmpty(id) { taskId ->
                        pollTaskStatus(taskId = taskId)
                    }
                }
                // No task id in the response — result unknown
                if (taskId == null) {
                    showOutcome(isSuccess = false)
                }
            },
            onError = {
                // Request failed — transaction status unknown
                showOutcome(isSuccess = false)
            },
        )
    }

    /**
     * Polls GET billing task status while it is IN_PROGRESS, until max attempts are reached.
     *
     * @param taskId     The task ID received from the purchase endpoint.
     * @param attemptCount Current polling iteration. Defaults to 0. Incremented internally on retry.
     */
    fun pollTaskStatus(
        taskId: String,
        attemptCount: Int = 0,
    ) {
        getRequestEndpoint(BillingTaskStatusRequest::class.java)
            .get(
                getBusinessId(),
                taskId,
            )
            .resolve(
                onSuccess = { response: BillingTaskStatusResponse ->
                    when (response.status) {
                        // SUCCESS is the only status that produces a positive outcome. Every other
                        // path, including timeout and request errors, reports failure.
                        BillingTaskStatus.SUCCESS -> {
                            showOutcome(isSuccess = true)
                        }
                        BillingTaskStatus.IN_PROGRESS -> {
                            val nextAttempt = attemptCount + 1
                            // Requests run with attemptCount 0 through 14. A still IN_PROGRESS
                            // answer on attempt 14 makes nextAttempt 15, which fails this check
                            // and ends polling as a failure.
                            if (nextAttempt < MAX_POLL_ATTEMPTS) {
                                // Retry after polling interval
                                viewModelScope.launch {
                                    // The delay runs in viewModelScope, so clearing the ViewModel
                                    // cancels the pending retry. In that case no outcome is shown.
                                    delay(POLLING_INTERVAL)
                                    // Each retry starts a fresh request chain. Only one request is
                                    // outstanding at a time because the next one is scheduled only
                                    // from this callback.
                                    pollTaskStatus(
                                        taskId = taskId,
                                        attemptCount = nextAttempt,
                                    )
                                }
                            } else {
                                // Max retries reached
                                showOutcome(isSuccess = false)
                            }
                        }
                        else -> {
                            // Any other or missing status
                            showOutcome(isSuccess = false)
                        }
                    }
                },
                onError = {
                    // Request error — transaction status unknown
                    showOutcome(isSuccess = false)
                },
            )
    }

    /**
     * Displays result in a loader sheet and notifies the caller with the success flag.
     *
     * Both success and failure close the sheet on button click and return [ExitDataObject]
     * with the result applied from [isSuccess].
     *
     * @param isSuccess True if the billing task completed with SUCCESS status.
     */
    private fun showOutcome(
        isSuccess: Boolean
    ) {
        // All terminal paths converge here. The sheet stays open until the user taps the single
        // secondary button, which finishes with the result flag.
        showResult(
            LoaderSheetParams.Result(
                title = getString(
                    if (isSuccess) {
                        R.string.visibility_promotion_activation_success_title
                    } else {
                        R.string.visibility_promotion_activation_error_title
                    }
                ),
                type = if (isSuccess) LoaderSheetParams.Result.Type.Success else LoaderSheetParams.Result.Type.Failure,
                exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                    primaryButton = ActionButtonParams.createSecondary(
                        text = getString(let {
                            // The button label and the analytics action below both follow
                            // isSuccess, so they always match the shown result type.
                            if (isSuccess) R.string.done else R.string.go_back
                        }),
                        onClick = {
                            reportEvent(
                                eventAction = if (isSuccess) {
                                    "proceed_clicked"
                                } else {
                                    "cancel_clicked"
                                }
                            )
                            finishWithResult(ExitDataObject().applyResult(isSuccess))
                        },
                    ),
                ),
            ),
        )
    }

    /**
     * Reports a provider action to the analytics resolver.
     *
     * @param eventAction The analytics event action name.
     */
    private fun reportEvent(eventAction: String) {
        // All events from this screen share the "visibility_status" category. Only the action name
        // varies.
        analyticsResolver.reportProviderTemporaryAction(
            "visibility_status",
            eventAction,
        )
    }

    /**
     * offerId and consents are forwarded unchanged into the purchase request body.
     */
    class EntryDataObject(
        val offerId: Int,
        val consents: VisibilityPromotionConsents,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.VISIBILITY_PROMOTION_STATUS
    )

    class ExitDataObject : BaseExitDataObject()
}
