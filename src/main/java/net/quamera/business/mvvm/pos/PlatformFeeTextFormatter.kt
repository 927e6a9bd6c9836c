/*
 * Builds the platform fee alert text by filling a localized template with the fee rate as a
 * percentage and the fee amount as currency, both formatted through the given view model.
 */
package net.quamera.business.mvvm.pos

import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils

internal class PlatformFeeTextFormatter(
    private val viewModel: PosCheckoutSelectPaymentMethodViewModel,
) : Function2<Double, Double, String> {

    override fun invoke(feeRate: Double, feePrice: Double) = StringUtils.formatSafe(
        viewModel.getString(R.string.platform_fee_checkout_alert),
        StringUtils.formatAsPercentage(feeRate),
        viewModel.parseCurrencyDouble(feePrice),
    )
}

internal fun buildPaymentProvisionFeeAlert(context: PosCheckoutSelectPaymentMethodViewModel, percentage: Double, fixed: Double) =
    PlatformFeeTextFormatter(context)(percentage, fixed)
