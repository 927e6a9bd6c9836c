/*
 * Drives the subscription offer screen. On start it picks wording based on whether the cached
 * business is in trial, then asks the Google subscription helper for plans. It turns those plans
 * into picker entries and selects the first one. Every change of selection, from that first load
 * or from the plan picker returning RESULT_OK under request code 207, goes through
 * setSelectedGooglePlan, which refreshes the plan name, price label and price LiveData.
 * Subscribing reports analytics and buys the plan by id; success closes the screen with an OK
 * result, while failure only reports.
 */
package net.quamera.business.mvvm.subscription

import android.app.Activity
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient.BillingResponseCode

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.data.business.GoogleSubscriptionPlan
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class SubscriptionSelectionViewModel : BaseViewModel<SubscriptionSelectionViewModel.EntryDataObject>() {

    /**
     * Besides the header, this is read back through value as the plan picker's title. postValue
     * applies asynchronously, so it can still be unset then, which orEmpty covers.
     */
    val headerText = MutableLiveData<String>()
    val selectPlanText = MutableLiveData<String>()

    val priceLabelText = MutableLiveData<String>()

    val priceText = MutableLiveData<String>()

    val subscribeButtonText = MutableLiveData<String>()

    /**
     * Stays null until the plans callback delivers a non-empty list. While it is null, both click
     * handlers do nothing.
     */
    private var selectedGooglePlan: GoogleSubscriptionPlan? = null

    /**
     * Each entry pairs a plan's name, or an empty label, with the plan itself, so the picker can
     * hand the chosen plan back.
     */
    private var googlePlanPickerValues: ArrayList<ValuePickerView.ValuePickerData>? = null

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SUBSCRIPTION_SELECTION)

    class ExitDataObject : BaseExitDataObject()

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen {
        return SegmentScreen.SUBSCRIPTION_OFFER
    }

    /**
     * Only request code 207, the code selectedGooglePlanClicked sends with the picker, is handled;
     * results for any other code are ignored.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (requestCode) {
            207 -> {
                handlePlanPickerResult(resultCode, result, legacyResultResolver)
            }
        }
    }

    /**
     * Back finishes without applyResultOk, unlike a successful purchase.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        val business = cacheResolver.getBusinessDetails()
        // Trial businesses get the first-subscription title, button text and entry analytics.
        // Other businesses get the change wording for both the header and the button.
        if (BusinessUtils.isBusinessInTrialStatus(business)) {
            headerText.postValue(resourcesResolver.getString(R.string.subscription_selection_title))
            subscribeButtonText.postValue(resourcesResolver.getString(R.string.subscription_subscribe))

            analyticsResolver.reportSubscriptionSectionEntered()
            analyticsResolver.reportSubscriptionOfferDisplayed()
        } else {
            headerText.postValue(resourcesResolver.getString(R.string.subscription_selection_title_change))
            subscribeButtonText.postValue(resourcesResolver.getString(R.string.subscription_selection_title_change))
        }

        // A null plan list leaves both the picker values and the selection null. An empty list
        // gives an empty picker list, and firstOrNull then selects nothing.
        utilsResolver.getGoogleSubscriptionHelper().getAvailableSubscriptionPlans { googlePlans ->
            googlePlanPickerValues = googlePlans?.map {
                ValuePickerView.ValuePickerData(it.name.orEmpty(), it)
            }?.toMutableList() as? ArrayList

            setSelectedGooglePlan(googlePlans?.firstOrNull())
        }
    }

    fun selectedGooglePlanClicked() {
        val plan = selectedGooglePlan
        val planPickerValues = googlePlanPickerValues

        // The picker needs both entries to show and a current plan to mark, so it opens only when
        // both exist.
        if (planPickerValues?.isNotEmpty() == true && plan != null) {
            goToPickerEvent.postValue(
                Event(
                    PickerParams(
                        207,
                        headerText.value.orEmpty(),
                        planPickerValues,
                        plan
                    )
                )
            )

            // This reports the labels of every offered plan, not only the selected one.
            analyticsResolver.reportSubscriptionChoosePlanClicked(planPickerValues.map { it.label })
        }
    }

    fun subscribeButtonClicked() {
        val plan = selectedGooglePlan
        if (plan != null) {
            // Report the offer id of the chosen plan
            analyticsResolver.reportSegmentEvent(
                event = SegmentEvent.SUBSCRIPTION_OFFER_SUBSCRIBE_BUTTON_CLICKED,
                properties = mapOf(
                    SegmentEventProperty.OFFER_ID to plan.quameraOfferId,
                )
            )
            // A plan without a name skips this report but still goes on to the purchase.
            plan.name?.let { analyticsResolver.reportSubscriptionOfferSubscribeClicked(it) }

            val id = plan.id
            // A plan without an id cannot be bought, so after the analytics above nothing more
            // happens.
            if (id != null) {
                utilsResolver.getGoogleSubscriptionHelper().buySubscription(id) { result ->
                    when (result) {
                        is GoogleSubscriptionHelper.BuySubscriptionResult.Success -> {
                            result.subscriptionId?.let {
                                analyticsResolver.reportSegmentEvent(
                                    SegmentEvent.SUBSCRIPTION_ACTIVATED,
                                    mapOf(
                                        SegmentEventProperty.SUBSCRIPTION_ID to it
                                    )
                                )
                            }
                            showSuccessToast(resourcesResolver.getString(R.string.subscription_selection_success))
                            // The OK result tells the caller that a subscription was bought. The
                            // success report is sent after finishing is requested.
                            finishWithResult(ExitDataObject().applyResultOk())

                            analyticsResolver.reportSubscriptionOfferSubscribeSuccess()
                        }

                        is GoogleSubscriptionHelper.BuySubscriptionResult.Failure -> {
                            // Every failure goes to Segment with its code and message, before the
                            // cancellation filter below is applied.
                            analyticsResolver.reportSegmentEvent(
                                SegmentEvent.SUBSCRIPTION_PAYMENT_FAILED,
                                mapOf(
                                    SegmentEventProperty.ERROR_CODE_ID to result.resultCode?.toString(),
                                    SegmentEventProperty.ERROR_MESSAGE to result.debugMessage
                                )
                            )

                            // don't report cancellations and already owned items
                            if (result.resultCode != BillingResponseCode.USER_CANCELED && result.resultCode != BillingResponseCode.ITEM_ALREADY_OWNED) {
                                // A null resultCode differs from both excluded codes, so it passes
                                // the filter and is reported too.
                                analyticsResolver.reportSubscriptionOfferSubscribeFailed(errorCode = result.resultCode, errorMessage = result.debugMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    fun termsClicked() {
        navigateTo(WebViewActivity.EntryDataObject.createForTerms(cacheResolver))
    }

    /**
     * This is the single place that keeps the selection and the three display values in step. A
     * null plan blanks the name and price. A plan whose price is null or empty gets an empty label
     * instead of the total text.
     */
    private fun setSelectedGooglePlan(googleSubscriptionPlan: GoogleSubscriptionPlan?) {
        selectedGooglePlan = googleSubscriptionPlan

        selectPlanText.postValue(selectedGooglePlan?.name.orEmpty())
        priceLabelText.postValue(if (selectedGooglePlan?.price.isNullOrEmpty()) "" else resourcesResolver.getString(R.string.total))
        priceText.postValue(selectedGooglePlan?.price.orEmpty())

        analyticsResolver.reportSubscriptionPlanChosen(selectedGooglePlan?.name)
    }

    private fun handlePlanPickerResult(resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // The picker result is read under selected_object and cast to a non-null
                // GoogleSubscriptionPlan before it becomes the selection.
                setSelectedGooglePlan(legacyResultResolver.getSerializable(result, "selected_object") as GoogleSubscriptionPlan)
            }
        }
    }

}
