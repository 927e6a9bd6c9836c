/*
 * Shows a "subscribe to use" splash for one payment feature, exposing Compose state for the
 * header, description, banner and card-reader image. start must run first: it stores the feature
 * and entrance path, fills the state for that feature and reports view_opened. The back press and
 * subscribe handlers both report with the stored feature and path. Subscribing opens the
 * subscription screen and then finishes with an OK result.
 */
package net.quamera.business.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.R
import net.quamera.business.data.PaymentFeature
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.payments.PaymentFeatureBannerParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SubscribeToStartUsingFeatureViewModel :
    BaseViewModel<SubscribeToStartUsingFeatureViewModel.EntryDataObject>() {

    /**
     * Set only in start(). backPressed or onSubscribeToQuameraClicked before start() throws
     * UninitializedPropertyAccessException, because reporting reads it.
     */
    private lateinit var paymentFeature: PaymentFeature
    /**
     * This default matches the EntryDataObject default and is replaced in start.
     */
    private var entrancePath: String = "payments_and_checkout"
    /**
     * Until start runs, these defaults show the MOBILE_PAYMENTS texts.
     */
    var headerTextResId by mutableStateOf(R.string.pos_settings_enable_mobile_payments)
    var description by mutableStateOf(R.string.pos_subscribe_to_use_mobile_payments_dsc)
    /**
     * This stays null until start picks a banner.
     */
    var bannerParams by mutableStateOf<PaymentFeatureBannerParams?>(null)
    /**
     * Only QUAMERA_CARD_READER sets this, and it leaves bannerParams null.
     */
    var showBCRImage by mutableStateOf(false)

    override fun backPressed() {
        reportBusinessPaymentsEventIfNeeded(
            eventAction = "cancel_clicked",
        )
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // The feature is stored before the branch because the report at the end of start reads it.
        paymentFeature = data.feature
        entrancePath = data.entrancePath
        when (data.feature) {
            PaymentFeature.NO_SHOW_PROTECTION -> {
                headerTextResId = R.string.pos_settings_enable_nsp
                description = R.string.pos_subscribe_to_use_nsp_dsc
                bannerParams = getFeatureBannerParamsWithImage(R.drawable.no_show_protection_banner)
            }

            PaymentFeature.MOBILE_PAYMENTS -> {
                headerTextResId = R.string.pos_settings_enable_mobile_payments
                description = R.string.pos_subscribe_to_use_mobile_payments_dsc
                bannerParams = getFeatureBannerParamsWithImage(R.drawable.mobile_payments_banner)
            }

            PaymentFeature.ACCOUNT_VERIFICATION -> {
                headerTextResId = R.string.stripe_verify_account
                // The Stripe wording is used only when the cached config says posStripeTerminal is
                // true. A missing config or a false flag selects the Adyen text.
                description = if (cacheResolver.getConfig()?.posStripeTerminal == true){
                    R.string.pos_subscribe_to_verify_account
                } else {
                    R.string.pos_subscribe_to_verify_account_adyen
                }
                bannerParams = getFeatureBannerParamsWithImage(R.drawable.account_verification_banner)
            }

            PaymentFeature.QUAMERA_CARD_READER -> {
                headerTextResId = R.string.bcr_splash_try_header_text
                description = R.string.bcr_splash_try_description_new
                showBCRImage = true
            }

            PaymentFeature.BALANCE -> {
                headerTextResId = R.string.payment_balance_manage_your_money
                description = R.string.payment_balance_manage_your_money_sub_dsc
                bannerParams = getFeatureBannerParamsWithImage(R.drawable.payment_balance_banner)
            }

            PaymentFeature.TAP_TO_PAY -> {
                headerTextResId = R.string.payments_and_checkout_tap_to_pay_on_android
                description = R.string.pos_subscribe_to_use_tap_to_pay
                // This is the only feature shown with an animation instead of a static image.
                bannerParams = PaymentFeatureBannerParams.LottieAnimation(R.raw.tap_to_pay_animation_banner)
            }
        }
        // The report is sent after all the state is set, so it always carries this entry's feature
        // and path.
        reportBusinessPaymentsEventIfNeeded(
            eventAction = "view_opened"
        )
    }

    /**
     * Reports first, then opens subscription. The extra BCR event fires only for
     * QUAMERA_CARD_READER. Finishing with an OK result tells the caller the user went on to
     * subscribe.
     */
    fun onSubscribeToQuameraClicked() {
        reportBusinessPaymentsEventIfNeeded(
            eventAction = "proceed_clicked"
        )
        navigateTo(SubscriptionViewModel.EntryDataObject())
        if (paymentFeature == PaymentFeature.QUAMERA_CARD_READER) {
            analyticsResolver.reportBCRBuySubscriptionFromBCR()
        }
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * The report is always sent, with a fixed screen name and the fields saved in start.
     */
    private fun reportBusinessPaymentsEventIfNeeded(eventAction: String) {
        analyticsResolver.reportBusinessPaymentAction(
            screenName = "payments_no_subscription",
            eventAction = eventAction,
            entrancePath = entrancePath,
            paymentFeature = paymentFeature,
        )
    }

    /**
     * Wraps a drawable ID in the static-image banner variant.
     */
    private fun getFeatureBannerParamsWithImage(drawableId: Int) = PaymentFeatureBannerParams.Image(
        drawableId
    )

    class EntryDataObject(
        val feature: PaymentFeature,
        val entrancePath: String = "payments_and_checkout",
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SUBSCRIBE_TO_START_USING_FEATURE)

    class ExitDataObject : BaseExitDataObject()
}
