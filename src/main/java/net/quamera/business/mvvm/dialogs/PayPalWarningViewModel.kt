/*
 * Drives a warning screen about PayPal payments: start fills the description and whether the
 * remind-me-later option shows, and the buttons either finish with an empty ExitDataObject,
 * navigate to the subscription screen at its payment-method step, or open support. Each return to
 * the screen after the first re-fetches billing settings and asks once for a main-view restart
 * when showPaypalWarning has turned false. Back is ignored while the business is in blocked
 * status.
 */
package net.quamera.business.mvvm.dialogs

import androidx.lifecycle.MutableLiveData
import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.billing.BillingSettingsRequest
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class PayPalWarningViewModel : BaseViewModel<PayPalWarningViewModel.EntryDataObject>() {

    // region DATA
    class EntryDataObject(val payPalSupportDate: Date?) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAY_PAL_WARNING)
    class ExitDataObject() : BaseExitDataObject()

    /**
     * Filled by start with postValue, so observers get the value on the main thread rather than at
     * once.
     */
    val descriptionText = MutableLiveData<CharSequence>()
    val remindMeLaterVisible = MutableLiveData<Boolean>()

    private var firstOnResumeSkipped = false
    /**
     * Stays true for the life of this view model, so later returns that still see
     * showPaypalWarning false post no second restart event.
     */
    private var restartAlreadyRequested = false
    // endregion DATA

    // region PUBLIC AREA

    override fun beBackToActivity() {
        if (firstOnResumeSkipped) {
            // The request uses the cached business id, and only the success result is acted on
            // here.
            resolve(getRequestEndpoint(BillingSettingsRequest::class.java).get(cacheResolver.getBusinessId()), onSuccess = { response ->
                if (!response.showPaypalWarning) {
                    if (!restartAlreadyRequested) { // to avoid dual restart request
                        restartAlreadyRequested = true
                        restartMainViewEvent.postValue(Event(Unit))
                    }
                }
            })
        } else {
            firstOnResumeSkipped = true // To escape handling the first call to this method right after creating
        }
    }

    /**
     * While the business is blocked, back does nothing, matching the hidden remind-me-later option
     * from start, so a blocked business cannot leave the warning this way.
     */
    override fun backPressed() {
        if (!BusinessUtils.isBusinessInBlockedStatus(cacheResolver.getBusinessDetails())) {
            finishWithResult(ExitDataObject())
        }
    }

    override fun start(data: EntryDataObject) {
        // With no date the description is an empty string; otherwise the medium-format date is put
        // into the localized template and the result is parsed as HTML.
        descriptionText.postValue(data.payPalSupportDate?.let {
            utilsResolver.contextUtilsFromHtml(
                String.formatSafe(
                    resourcesResolver.getString(R.string.pay_pal_warning_description),
                    localizationHelperResolver.formatMediumDate(it)
                )
            )
        } ?: "")
        // Read once at start, so a change in blocked status afterwards does not update this flag.
        remindMeLaterVisible.postValue(!BusinessUtils.isBusinessInBlockedStatus(cacheResolver.getBusinessDetails()))
    }

    fun updatePaymentMethodClicked() {
        navigateTo(
            SubscriptionViewModel.EntryDataObject(
                forwardTo = SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD
            )
        )
    }

    fun remindMeLaterClicked() {
        finishWithResult(ExitDataObject())
    }

    fun contactUsClicked() {
        utilsResolver.openSupport()
    }
    // endregion PUBLIC AREA

}
