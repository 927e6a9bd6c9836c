/*
 * Backs an informational screen about fast payouts. On start it reports an opening event, keeps
 * the Stripe account response from the entry data and requests plan info for the FAST_PAYOUT plan
 * type, posting any returned rates text to the observable rates. Scroll updates from the view
 * raise or lower the footer, and link taps open a web page. Proceeding forwards the stored Stripe
 * response to the Stripe dashboard, while a failed plan request closes the screen the same way a
 * back press does.
 */
package net.quamera.business.mvvm.fastpayouts

import androidx.lifecycle.MutableLiveData
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeDashboardViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class FastPayoutsAboutViewModel : BaseViewModel<FastPayoutsAboutViewModel.EntryDataObject>() {

    /**
     * Posted only when the footer state actually changes, so observers see one event per
     * transition.
     */
    val isSlideFooterUp = MutableLiveData<Boolean>()
    val rates = MutableLiveData<String>()

    /**
     * Variable that indicates whether footer is up
     */
    private var isSlideFooterUpValue: Boolean = false
    /**
     * May be null; it is passed on unchanged when the user proceeds.
     */
    private var stripeAccountResponse: StripeAccountResponse? = null

    override fun backPressed() {
        // Also reached from a failed plan request, so an error is reported as "cancel_clicked"
        // too.
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        stripeAccountResponse = data.stripeResponse
        requestPosPlanInfo()
    }

    fun bottomReached(bottomReached: Boolean) {
        // Compares against the private mirror field rather than the LiveData, because postValue
        // updates asynchronously. For example, three consecutive true reports post only once.
        if (bottomReached != isSlideFooterUpValue) {
            setIsSlideFooterUp(bottomReached)
        }
    }

    fun onGetStartedClicked() {
        reportEvent("proceed_clicked")
        navigateTo(StripeDashboardViewModel.EntryDataObject(stripeAccountResponse))
    }

    fun onSpanClicked(spanTag: String?) {
        navigateTo(
            if (spanTag == "fast_payouts_terms") {
                WebViewActivity.EntryDataObject.createForTerms(cacheResolver)
            } else {
                WebViewActivity.EntryDataObject.createForUrl("https://stripe.com/en-pl/connect-account/legal")
            }
        )
    }

    private fun setIsSlideFooterUp(isSlideFooterUp: Boolean) {
        this.isSlideFooterUpValue = isSlideFooterUp
        this.isSlideFooterUp.postValue(isSlideFooterUp)
    }

    private fun requestPosPlanInfo() {
        getRequestEndpoint(PosPlanInfoRequest::class.java)
            .get(cacheResolver.getBusinessId(), PosPlanType.FAST_PAYOUT)
            .resolve(onSuccess = { posPlanInfoResponse ->
                posPlanInfoResponse.rates?.let {
                    rates.postValue(it)
                }
            }, onError = {
                backPressed()
            })
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportFastPayoutsAction(eventAction, "fast_payouts_sales_screen")
    }

    class EntryDataObject(val stripeResponse: StripeAccountResponse?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAST_PAYOUTS_ABOUT)

    class ExitDataObject : BaseExitDataObject()
}
