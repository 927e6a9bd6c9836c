/*
 * Picks the explanatory text for the claim-your-client help screen from the cached claim deadline
 * and the business's boost payment source, and posts it to two LiveData fields that the view
 * observes. start reads the cache synchronously. Only the ONLINE source sends a network request
 * for billing cycles, and the first cycle returned supplies a date range for the text. A missing
 * deadline, a missing source or any other source falls back to the short text, and a failed
 * request finishes the screen.
 */
package net.quamera.business.mvvm.boost.help

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingCyclesRequest
import net.quamera.business.lib.connection.response.business.billing.BillingCyclesResponse
import net.quamera.business.lib.data.business.BoostPaymentSource
import net.quamera.business.lib.data.business.billing.BillingCycle
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BoostClaimYourClientViewModel : BaseViewModel<BoostClaimYourClientViewModel.EntryDataObject>() {

    /**
     * Holds the result of contextUtilsFromHtml, which is why it is typed CharSequence rather than
     * String.
     */
    val text = MutableLiveData<CharSequence>()
    /**
     * Plain example text that only the online path with a billing cycle sets; every other path
     * posts null.
     */
    val extraText = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        val config = cacheResolver.getConfig()
        val days = config?.boostClaimDeadline
        val boostPaymentSource = cacheResolver.getBusinessDetails()?.boostPaymentSource

        // Both values are needed for any deadline text; if either one is missing, the short text
        // without a deadline is shown instead.
        if (days != null && boostPaymentSource != null) {
            when (boostPaymentSource) {
                BoostPaymentSource.OFFLINE -> {
                    // For example, a deadline of 14 is formatted into the deadline template, and
                    // false selects the variant without the refund sentence.
                    setOfflineTexts(days, false)
                }
                BoostPaymentSource.ONLINE -> {
                    // The billing cycles request uses the cached business id and its callback runs
                    // later, so both LiveData stay unset until the request answers.
                    resolve(
                        getRequestEndpoint(BillingCyclesRequest::class.java).get(
                            id = cacheResolver.getBusinessId()
                        ),
                        { response: BillingCyclesResponse ->

                            val cycle = response.billingCycles?.firstOrNull()

                            // Without a billing cycle the offline text with the refund sentence is shown
                            if (cycle == null) {
                                setOfflineTexts(days, true)
                            } else {
                                // firstOrNull takes the first listed cycle, so both a null list
                                // and an empty list lead to the branch above.
                                setOnlineTexts(days, cycle)
                            }

                        },
                        onFailure = {
                            finishWithResult(ExitDataObject())
                        }
                    )
                }
                else -> {
                    // Any other payment source gets the text that has no deadline in it.
                    setShortTexts()
                }
            }
        } else {
            setShortTexts()
        }
    }

    private fun setShortTexts() {
        text.postValue(
            utilsResolver.contextUtilsFromHtml(
                resourcesResolver.getString(R.string.boost_how_it_works_claim_client_desc_2_short)
            )
        )

        // Posting null clears any example text that an earlier call may have posted.
        extraText.postValue(null)
    }

    /**
     * deadlineOverrun only switches which string template is used; claimDeadline is the single
     * format argument in both cases.
     */
    private fun setOfflineTexts(claimDeadline: Int, deadlineOverrun: Boolean) {
        text.postValue(
            utilsResolver.contextUtilsFromHtml(
                String.formatSafe(
                    resourcesResolver.getString(
                        if (deadlineOverrun)
                            R.string.boost_how_it_works_claim_client_desc_2_deadline_refund_template
                        else
                            R.string.boost_how_it_works_claim_client_desc_2_deadline_template

                    ),
                    claimDeadline
                )
            )
        )

        extraText.postValue(null)
    }

    /**
     * Formats the deadline together with the cycle's start and end dates into one template, and is
     * the only path that also posts the example text.
     */
    private fun setOnlineTexts(claimDeadline: Int, cycle: BillingCycle) {
        text.postValue(
            utilsResolver.contextUtilsFromHtml(
                String.formatSafe(
                    resourcesResolver.getString(
                        R.string.boost_how_it_works_claim_client_desc_2_deadline_billing_cycle_template
                    ),
                    claimDeadline,
                    localizationHelperResolver.formatLongDates(
                        cycle.getStartAsDate(),
                        cycle.getEndAsDate(),
                        true,
                        false
                    )
                )
            )
        )

        extraText.postValue(
            resourcesResolver.getString(R.string.boost_how_it_works_claim_client_example)
        )
    }

    class EntryDataObject : BaseEntryDataObject(ActivityStartParams.BOOST_CLAIM_YOUR_CLIENT)

    class ExitDataObject : BaseExitDataObject()
}
