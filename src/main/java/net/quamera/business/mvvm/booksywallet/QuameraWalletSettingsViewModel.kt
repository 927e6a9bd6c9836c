/*
 * Builds the list of wallet settings rows for one screen, choosing the rows from the variant in
 * the entry data. Each row shows its option's string resource as a label. A click on a row first
 * reports an analytics event, using the entry data's analytics params, and then navigates to the
 * payments-and-checkout screen or the Stripe payout settings screen. Coming back from either
 * screen with data finishes this screen with an exit object passed through applyResultOk, while
 * back press finishes with a plain exit object. The rows are computed once, at construction.
 */
package net.quamera.business.mvvm.booksywallet

import androidx.annotation.StringRes
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraWalletSettingsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraWalletSettingsViewModel.EntryDataObject>(resolvers) {

    //region --- Data ---
    val items = data.variant.options.map { option ->
        ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    getString(option.textResId),
                    style = QuameraTextStyle.LabelL,
                ),
            ),
            onClick = {
                reportAnalytics(option)
                navigateTo(
                    when (option) {
                        // The when covers every Option constant, so a new constant will not
                        // compile until it has a destination here and an event name in
                        // reportAnalytics.
                        Option.SETTINGS -> PaymentsAndCheckoutViewModel.EntryDataObject()
                        Option.PAYOUT_SETTINGS -> StripePayoutSettingsViewModel.EntryDataObject()
                    }
                )
            },
        )
    }
    //endregion --- Data ---

    //region --- Navigation ---
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The returned data is ignored: whichever screen comes back, this screen closes with
     * applyResultOk applied, so its result differs from the one backPressed sends.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        finishWithResult(ExitDataObject().applyResultOk())
    }
    //endregion --- Navigation ---

    //region --- Analytics ---
    private fun reportAnalytics(option: Option) {
        val eventName = when (option) {
            Option.SETTINGS -> "settings_clicked"
            Option.PAYOUT_SETTINGS -> "payout_settings_clicked"
        }

        // walletType is always "business", and the other fields come unchanged from the entry
        // data, so null banner or overview values are passed on as null.
        analyticsResolver.reportQuameraWalletAction(
            eventAction = eventName,
            entrancePath = data.analyticsParams.entrancePath,
            topNotificationBannerShown = data.analyticsParams.topNotificationBannerShown,
            middleNotificationBannerShown = data.analyticsParams.middleNotificationBannerShown,
            overviewResponse = data.analyticsParams.overviewResponse,
            walletType = "business",
        )
    }
    //endregion --- Analytics ---

    //region --- View Model Container Params ---
    data class EntryDataObject(
        val variant: Variant,
        val analyticsParams: AnalyticsParams,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.QUAMERA_WALLET_SETTINGS,
    ) {
        /**
         * Each variant fixes which options are listed and in what order: HOW_IT_WORKS lists only
         * the settings row, and PAYOUT_ACCOUNTS lists only the payout settings row.
         */
        enum class Variant(
            val options: List<Option>,
        ) : Serializable {
            HOW_IT_WORKS(
                listOf(
                    Option.SETTINGS,
                )
            ),
            PAYOUT_ACCOUNTS(
                listOf(
                    Option.PAYOUT_SETTINGS,
                )
            ),
        }
    }

    class ExitDataObject : BaseExitDataObject()
    //endregion --- View Model Container Params ---

    //region --- Types ---
    data class AnalyticsParams(
        val entrancePath: AnalyticsConstants.QuameraWalletEntrancePath,
        val topNotificationBannerShown: String?,
        val middleNotificationBannerShown: String?,
        val overviewResponse: QuameraWalletOverviewResponse?,
    ) : Serializable

    /**
     * textResId is resolved through getString when items is built, so each label is fixed at
     * construction.
     */
    enum class Option(
        @StringRes val textResId: Int,
    ) {
        SETTINGS(
            textResId = R.string.quamera_wallet_go_to_settings,
        ),
        PAYOUT_SETTINGS(
            textResId = R.string.quamera_wallet_go_to_payout_settings,
        )
    }
    //endregion --- Types ---
}
