/*
 * Shows a point-of-sale platform fee choice as radio listings, one per fee mode that has a pricing
 * entry in the entry data, and saves the chosen mode. The selected mode lives in a single state
 * flow: tapping a listing writes to it, the listings are rebuilt from it, and it is read on save
 * and for every analytics event. A successful save keeps the returned POS settings, and pressing
 * back hands them to the caller. The help icon on each listing opens a hint dialog with an example
 * worked out on a base transaction of 100.
 */
package net.quamera.business.mvvm.payments

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.data.business.pos.PlatformFeeMode
import net.quamera.business.lib.data.business.pos.PlatformFeePricing
import net.quamera.business.lib.data.business.pos.PlatformFeeSettings
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class PlatformFeeSettingsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PlatformFeeSettingsViewModel.EntryDataObject>(resolvers = resolvers) {

    companion object {
        /**
         * Base amount for the examples in the hint dialog and in getAmountToBePaid; percentages
         * are applied as value * 100 / 100.
         */
        const val EXAMPLE_BASE_TRANSACTION_VALUE = 100.0
        const val EXAMPLE_MERCHANT_FEE_PERCENTAGE = 1.5
    }

    private val data = data

    /**
     * Stays null until a save succeeds, and backPressed uses that null check to decide whether the
     * result is applied.
     */
    private var posSettings: PosSettings? = null
    /**
     * Falls back to PX_FULL_COST when the incoming settings carry no mode, so it is never null.
     */
    private val selectedFeeMode: MutableStateFlow<PlatformFeeMode> =
        MutableStateFlow(data.platformFeeSettings.mode ?: PlatformFeeMode.PX_FULL_COST)

    /**
     * Rebuilt on each change of the selected mode. listOfNotNull drops any mode whose
     * createListing returns null, so the screen shows only modes with pricing, in the order CX,
     * SPLIT, PX.
     */
    val listings: StateFlow<List<ListingBasicParams>> = selectedFeeMode.mapAsStateInViewModelScope(emptyList()) {
        listOfNotNull(
            PlatformFeeMode.CX_FULL_COST.createListing(selectedMode = it),
            PlatformFeeMode.SPLIT.createListing(selectedMode = it),
            PlatformFeeMode.PX_FULL_COST.createListing(selectedMode = it),
        )
    }

    init {
        reportEvent(eventAction = "view_opened")
    }

    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        // Returns whatever the last successful save produced. With no save, the result is not
        // applied and posSettings is null.
        finishWithResult(ExitDataObject(posSettings = posSettings).applyResult(posSettings != null))
    }

    fun onSaveClicked() {
        reportEvent(eventAction = "proceed_clicked")
        // The request carries only the mode, and posSettings changes only in the success callback.
        // After a failed save, backPressed still reports no change.
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java).put(
                businessId = getBusinessId(),
                posSettingsParams = PosSettingsParams(
                    platformFee = PlatformFeeSettings(
                        mode = selectedFeeMode.value,
                    ),
                )
            ),
            { response ->
                showSuccessToast(R.string.saved)
                posSettings = response.pos
            },
        )
    }

    private fun PlatformFeeMode.createListing(
        selectedMode: PlatformFeeMode
    ): ListingBasicParams? {
        // Modes without a pricing entry get no listing. If several entries share a mode, the first
        // one wins.
        val pricing = data.platformFeeSettings.pricing?.firstOrNull { it.mode == this }
            ?: return null
        val isSelected = this == selectedMode

        val (title, description) = when (this) {
            PlatformFeeMode.CX_FULL_COST -> {
                // A null percentage is passed through as null, while a null fixed fee is shown as
                // zero via zeroIfNull.
                getString(R.string.platform_fee_settings_full_cx) to StringUtils.formatSafe(
                    getString(R.string.platform_fee_settings_full_cx_description),
                    pricing.paymentProvisionFeePercentageCustomer?.let { StringUtils.formatAsPercentage(it) },
                    pricing.paymentProvisionFeeCustomerAsDouble.zeroIfNull().parseCurrencyDouble(),
                )
            }

            PlatformFeeMode.PX_FULL_COST -> {
                getString(R.string.platform_fee_settings_full_px) to getString(R.string.platform_fee_settings_full_px_description)
            }

            PlatformFeeMode.SPLIT -> {
                getString(R.string.platform_fee_settings_split) to StringUtils.formatSafe(
                    getString(R.string.platform_fee_settings_split_description),
                    pricing.paymentProvisionFeePercentageMerchant?.let { StringUtils.formatAsPercentage(it) },
                    pricing.paymentProvisionFeeMerchantAsDouble.zeroIfNull().parseCurrencyDouble(),
                    pricing.paymentProvisionFeePercentageCustomer?.let { StringUtils.formatAsPercentage(it) },
                    pricing.paymentProvisionFeeCustomerAsDouble.zeroIfNull().parseCurrencyDouble(),
                )
            }
        }

        // The radio button and the row both set the selected mode, so a tap anywhere on the row
        // selects it. The help icon opens the example instead.
        return ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            radioParams = RadioParams(
                checked = isSelected,
                onClick = { selectedFeeMode.value = this }
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = title,
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = TextParams.Basic(
                    text = description,
                    style = QuameraTextStyle.ParagraphL,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            endElement = ListingBasicParams.EndElement.Icon(
                params = ClickableContent(
                    content = IconParams(iconId = R.drawable.control_help_circle),
                    onClick = { openHintDialog() }
                )
            ),
            onClick = { selectedFeeMode.value = this },
        )
    }

    private fun PlatformFeeMode.openHintDialog() {
        // Without a pricing entry for the mode there is nothing to compute, so no dialog opens.
        val pricing = data.platformFeeSettings.pricing?.firstOrNull { it.mode == this }
            ?: return

        val merchant = EXAMPLE_BASE_TRANSACTION_VALUE.parseCurrencyDouble()
        // For example, a 2% customer percentage and a 0.30 customer fixed fee give 102.30.
        val customer = pricing.getAmountToBePaid().parseCurrencyDouble()

        val text = when (this) {
            PlatformFeeMode.CX_FULL_COST -> {
                // The placeholders get the base amount, the customer total, the base amount again,
                // and the fee the customer adds (102.30 − 100 = 2.30 in the example above).
                StringUtils.formatSafe(
                    getString(R.string.platform_fee_settings_full_cx_example),
                    merchant,
                    customer,
                    merchant,
                    (pricing.getAmountToBePaid() - EXAMPLE_BASE_TRANSACTION_VALUE).parseCurrencyDouble(),
                )
            }

            PlatformFeeMode.PX_FULL_COST -> {
                // Uses a fixed example merchant fee rather than the pricing data
                StringUtils.formatSafe(
                    getString(R.string.platform_fee_settings_full_px_example),
                    merchant,
                    merchant,
                    StringUtils.formatAsPercentage(EXAMPLE_MERCHANT_FEE_PERCENTAGE),
                    (EXAMPLE_BASE_TRANSACTION_VALUE - EXAMPLE_MERCHANT_FEE_PERCENTAGE).parseCurrencyDouble(),
                )
            }

            PlatformFeeMode.SPLIT -> {
                // The merchant's share of the fee on the example amount. For example, 1% with a
                // 0.20 fixed fee gives 1.00 + 0.20 = 1.20.
                val transactionFee =
                    pricing.paymentProvisionFeePercentageMerchant.zeroIfNull() * EXAMPLE_BASE_TRANSACTION_VALUE / 100 +
                            pricing.paymentProvisionFeeMerchantAsDouble.zeroIfNull()
                StringUtils.formatSafe(
                    getString(R.string.platform_fee_settings_split_example),
                    merchant,
                    customer,
                    (EXAMPLE_BASE_TRANSACTION_VALUE - transactionFee).parseCurrencyDouble(),
                    transactionFee.parseCurrencyDouble(),
                )
            }
        }

        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.example),
                hint = text,
            )
        )
    }

    // Total paid by the customer for the example transaction, including the customer-side fees
    private fun PlatformFeePricing.getAmountToBePaid(): Double {
        // With no customer fees, both terms are zero and the result is exactly 100.
        return (paymentProvisionFeePercentageCustomer.zeroIfNull() * EXAMPLE_BASE_TRANSACTION_VALUE / 100) +
                EXAMPLE_BASE_TRANSACTION_VALUE +
                paymentProvisionFeeCustomerAsDouble.zeroIfNull()
    }

    private fun reportEvent(eventAction: String) {
        // Every event carries the mode selected at that moment. The init event therefore reports
        // the initial or default mode, and the save event reports the mode being sent.
        analyticsResolver.reportBusinessPaymentAction(
            eventAction = eventAction,
            screenName = "platform_fee_settings",
            entrancePath = data.entrancePath,
            selectedPlatformFeeSetting = when (selectedFeeMode.value) {
                PlatformFeeMode.SPLIT -> "split"
                PlatformFeeMode.CX_FULL_COST -> "cx_full_cost"
                PlatformFeeMode.PX_FULL_COST -> "px_full_cost"
            },
        )
    }

    /**
     * The platform fee settings supply both the starting mode and the pricing list that decides
     * which listings and examples exist. The entrance path is used only for analytics.
     */
    class EntryDataObject(
        val platformFeeSettings: PlatformFeeSettings,
        val entrancePath: String,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.PLATFORM_FEE_SETTINGS,
    )

    /**
     * Holds the settings returned by the last successful save, or null when nothing was saved.
     */
    class ExitDataObject(
        val posSettings: PosSettings?,
    ) : BaseExitDataObject()
}
