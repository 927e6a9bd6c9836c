/*
 * Builds platform-fee settings with one pricing entry for each PlatformFeeMode, and a one-row
 * transaction summary for the fee. The chosen mode is CX_FULL_COST.
 */
package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.data.business.pos.PlatformFeeMode
import net.quamera.business.lib.data.business.pos.PlatformFeePricing
import net.quamera.business.lib.data.business.pos.PlatformFeeSettings
import net.quamera.business.lib.data.business.pos.PosTransactionSummary
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType

object MockedPlatformFeeHelper {
    const val PLATFORM_FLAT_FEE = 10

    const val MERCHANT_PERCENTAGE_FEE = 1.0
    /**
     * Evaluates to 2.5, so the two percentages together make 3.5.
     */
    const val CUSTOMER_PERCENTAGE_FEE = MERCHANT_PERCENTAGE_FEE + 1.5

    /**
     * In every mode the merchant and customer percentages add up to 3.5. CX_FULL_COST puts all 3.5
     * on the customer, PX_FULL_COST puts all of it on the merchant, and SPLIT gives 1.0 to the
     * merchant and 2.5 to the customer. Each side always has the flat fee of 10.
     */
    fun getPlatformFeeSettings() = PlatformFeeSettings(
        mode = PlatformFeeMode.CX_FULL_COST,
        pricing = PlatformFeeMode.entries.map { mode ->
            PlatformFeePricing(
                mode = mode,
                paymentProvisionFeePercentageMerchant = when (mode) {
                    PlatformFeeMode.CX_FULL_COST -> 0.0
                    PlatformFeeMode.PX_FULL_COST -> CUSTOMER_PERCENTAGE_FEE + MERCHANT_PERCENTAGE_FEE
                    PlatformFeeMode.SPLIT -> MERCHANT_PERCENTAGE_FEE
                },
                paymentProvisionFeeMerchant = PLATFORM_FLAT_FEE,
                paymentProvisionFeePercentageCustomer = when (mode) {
                    PlatformFeeMode.CX_FULL_COST -> CUSTOMER_PERCENTAGE_FEE + MERCHANT_PERCENTAGE_FEE
                    PlatformFeeMode.PX_FULL_COST -> 0.0
                    PlatformFeeMode.SPLIT -> CUSTOMER_PERCENTAGE_FEE
                },
                paymentProvisionFeeCustomer = PLATFORM_FLAT_FEE,
            )
        }
    )

    /**
     * Returns a single PLATFORM_FEE row with a value of 0.1.
     */
    fun getPlatformFeeSummaries() = listOf(
        PosTransactionSummary(
            valueFloat = 0.1,
            type = PosTransactionSummaryType.PLATFORM_FEE,
        ),
    )
}
