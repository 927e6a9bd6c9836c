/*
 * Drives a boost-claim screen. After start loads the BOOST_CLAIM poll, the user picks a choice,
 * and confirmClicked posts a claim for the entry's appointment with that choice's id. The client
 * status in the response picks the outcome: a confirmation dialog for claimed, pending or overdue
 * claims, or an immediate OK result for any other status. For overdue claims, the dialog text
 * depends on the cached claim deadline and payment source, and for online payers also on whether
 * billing cycles exist. claimAllowed from the response is kept in a field, so the exit objects
 * built later carry it.
 */
package net.quamera.business.mvvm.boost

import android.app.Activity.RESULT_OK
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingCyclesRequest
import net.quamera.business.lib.connection.request.business.boost.BoostClaimRequest
import net.quamera.business.lib.connection.response.business.billing.BillingCyclesResponse
import net.quamera.business.lib.connection.response.business.boost.BoostClaimResponse
import net.quamera.business.lib.data.business.BoostPaymentSource
import net.quamera.business.lib.data.business.PollChoice
import net.quamera.business.lib.data.business.PollName
import net.quamera.business.lib.data.business.boost.BoostClaimParams
import net.quamera.business.lib.data.business.boost.BoostClientStatus
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.data.ConfirmWithImageParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class BoostClaimViewModelOld : BoostPollBaseViewModel<BoostClaimViewModelOld.EntryDataObject>() {

    /**
     * Set only in start. Until then it stays 0, and a claim posted before start would send 0.
     */
    private var appointmentId = 0
    private var claimAllowed = false

    /**
     * Only request code 142 is handled; results with any other code are ignored and leave the
     * screen open.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (requestCode) {
            142 -> handleConfirmWithImageDialogResult(resultCode)
        }
    }

    /**
     * Leaves with both flags false and, unlike the claim paths, does not call applyResultOk.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        appointmentId = data.appointmentId
        // The button stays disabled until pollChoiceChecked receives a new checked choice.
        buttonEnabled.postValue(false)
        requestAndSetPoll(PollName.BOOST_CLAIM)
    }

    override fun confirmClicked() {
        // With no selected choice, the click does nothing and no request is sent.
        selectedPollChoice.value?.let { pollChoice ->
            requestPostBoostClaim(pollChoice) { response ->
                claimAllowed = response.claimAllowed
                // claimAllowed is stored before branching, so the exit built here or in
                // handleConfirmWithImageDialogResult reports it.
                when (response.clientStatus) {
                    BoostClientStatus.CLAIMED ->
                        goToConfirmWithImageDialogEvent.postValue(
                            Event(
                                ConfirmWithImageParams(
                                    R.drawable.success,
                                    title = resourcesResolver.getString(R.string.marketplace_claimed),
                                    description = resourcesResolver.getString(R.string.marketplace_claim_status_claimed),
                                    resourcesResolver.getString(R.string.got_it),
                                    resourcesResolver.getString(R.string.marketplace_claim_status_help),
                                    true
                                )
                            ))
                    // Shares the success image and buttons with CLAIMED and differs only in title
                    // and description.
                    BoostClientStatus.CLAIM_PENDING -> {
                        goToConfirmWithImageDialogEvent.postValue(
                            Event(
                                ConfirmWithImageParams(
                                    R.drawable.success,
                                    title = resourcesResolver.getString(R.string.marketplace_claim_submitted),
                                    description = resourcesResolver.getString(R.string.marketplace_claim_status_claimed_cs),
                                    resourcesResolver.getString(R.string.got_it),
                                    resourcesResolver.getString(R.string.marketplace_claim_status_help),
                                    true
                                )
                            ))
                    }
                    // Overdue text needs both the cached config deadline and the business's
                    // payment source. If either is null, the short text is used.
                    BoostClientStatus.CLAIM_OVERDUE -> {
                        val boostClaimDeadline = cacheResolver.getConfig()?.boostClaimDeadline
                        val boostPaymentSource = cacheResolver.getBusinessDetails()?.boostPaymentSource

                        if (boostPaymentSource != null && boostClaimDeadline != null ) {
                            when (boostPaymentSource) {
                                BoostPaymentSource.OFFLINE -> {
                                    openConfirmDialogForClaimOverdue(
                                        putClaimDeadlineToClaimOverdueTemplate(
                                            billingCyclesAvailable = false,
                                            claimDeadline = boostClaimDeadline
                                        )
                                    )
                                }
                                // For online payers, billing cycles are fetched without a progress
                                // indicator. A null or empty list picks the month template, and a
                                // non-empty one picks the billing-cycle template. For example,
                                // with a deadline of 30 and at least one cycle, the billing-cycle
                                // template is formatted with 30. A failed request falls back to
                                // the short text.
                                BoostPaymentSource.ONLINE -> {
                                    resolve<BillingCyclesResponse>(
                                        requestEndpoint = getRequestEndpoint(BillingCyclesRequest::class.java).get(
                                            id = cacheResolver.getBusinessId()
                                        ),
                                        successCaseBlock = { response ->
                                            val billingCyclesAvailable = response.billingCycles.isNullOrEmpty().not()
                                            openConfirmDialogForClaimOverdue(
                                                putClaimDeadlineToClaimOverdueTemplate(
                                                    billingCyclesAvailable = billingCyclesAvailable,
                                                    claimDeadline = boostClaimDeadline
                                                )
                                            )
                                        },
                                        errorCaseBlock = {
                                            openConfirmDialogForClaimOverdue(getClaimOverdueShortText())
                                        },
                                        showProgress = false
                                    )
                                }
                                else -> openConfirmDialogForClaimOverdue(getClaimOverdueShortText())
                            }
                        } else {
                            openConfirmDialogForClaimOverdue(getClaimOverdueShortText())
                        }
                    }
                    else -> {
                        // Any other status skips the dialog and finishes at once, with goToHelp
                        // false and the result marked OK.
                        finishWithResult(
                            ExitDataObject(
                                goToHelp = false,
                                claimAllowed = claimAllowed
                            ).applyResultOk()
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by all overdue branches, so only the description varies between them.
     */
    fun openConfirmDialogForClaimOverdue(description: String) {
        goToConfirmWithImageDialogEvent.postValue(
            Event(
                ConfirmWithImageParams(
                    imageResId = R.drawable.boost_claim_overdue,
                    title = resourcesResolver.getString(R.string.marketplace_thanks),
                    description = description,
                    resourcesResolver.getString(R.string.got_it),
                    resourcesResolver.getString(R.string.marketplace_claim_status_help),
                    true
                )
            )
        )
    }

    /**
     * The flag picks one of two string templates, and the deadline integer is formatted into the
     * chosen template.
     */
    fun putClaimDeadlineToClaimOverdueTemplate(
        billingCyclesAvailable: Boolean,
        claimDeadline: Int
    ): String {
        return String.formatSafe(
            resourcesResolver.getString(
                if (billingCyclesAvailable) {
                    R.string.marketplace_claim_status_not_claimed_billing_cycle_template
                } else {
                    R.string.marketplace_claim_status_not_claimed_month_template
                }
            ),
            claimDeadline
        )
    }

    fun getClaimOverdueShortText(): String =
        resourcesResolver.getString(R.string.marketplace_claim_status_not_claimed_short)

    /**
     * Used by the base class when loading the poll fails, so that exit carries both flags false.
     */
    override fun getExitDataObject(): ExitDataObject = ExitDataObject()

    /**
     * Sends the appointment id from start and the chosen choice's id, then passes the parsed
     * response to callback.
     */
    private fun requestPostBoostClaim(pollChoice: PollChoice, callback: (response: BoostClaimResponse) -> Unit) {
        resolve<BoostClaimResponse>(
            getRequestEndpoint(BoostClaimRequest::class.java).post(
                businessId = cacheResolver.getBusinessId(),
                boostClaimParams = BoostClaimParams(appointmentId, pollChoice.id)
            ),
            callback
        )
    }

    /**
     * goToHelp is true only when the dialog returned RESULT_OK. The exit is always marked OK and
     * carries the stored claimAllowed.
     */
    private fun handleConfirmWithImageDialogResult(resultCode: Int) {
        finishWithResult(
            ExitDataObject(
                goToHelp = resultCode == RESULT_OK,
                claimAllowed = claimAllowed
            ).applyResultOk()
        )
    }

    /**
     * Carries the appointment being claimed and ties the screen to BOOST_CLAIM_OLD start params.
     */
    class EntryDataObject(val appointmentId: Int) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_CLAIM_OLD)

    /**
     * Both flags default to false. The back press and poll-failure exits rely on these defaults.
     */
    class ExitDataObject(
        val goToHelp: Boolean = false,
        val claimAllowed: Boolean = false
    ) : BaseExitDataObject()
}
