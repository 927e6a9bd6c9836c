/*
 * Builds the display model for a wallet payout accounts view from payout details. Each payout
 * method becomes a listing row, and the next payout date is inserted into a localized template.
 * The active flag picks both the status text and its color. All strings are resolved through the
 * passed ResourcesResolver while create runs, so the model holds finished text, and the private
 * constructor leaves create as the only way to build it.
 */
package net.quamera.business.views.compose.booksywallet

import net.quamera.business.R
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutDetails
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.views.create
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.utils.QuameraColor

data class PayoutAccountsParams private constructor(
    val accountsParams: List<ListingBasicParams>,
    val nextPayoutDate: String,
    val payoutStatusParams: PayoutStatusParams,
    val onMoreClicked: () -> Unit
) {

    companion object {
        fun create(
            payoutDetails: QuameraWalletPayoutDetails,
            resourcesResolver: ResourcesResolver,
            onMoreClicked: () -> Unit
        ): PayoutAccountsParams {
            return PayoutAccountsParams(
                accountsParams = payoutDetails.payoutMethods
                    .orEmpty()
                    .map {
                        // Every row receives the same payoutsActive flag, so rows and the status
                        // line below are driven by one value.
                        ListingBasicParams.create(
                            it,
                            payoutDetails.payoutsActive,
                            resourcesResolver
                        )
                    },
                nextPayoutDate = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.quamera_wallet_next_payout),
                    StringUtils.orDash(payoutDetails.nextPayoutDate)
                ),
                payoutStatusParams = PayoutStatusParams(
                    text = StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.quamera_wallet_payout_status),
                        getPayoutsStatusText(payoutDetails, resourcesResolver)
                    ),
                    color = getPayoutsStatusColor(payoutDetails)
                ),
                onMoreClicked = onMoreClicked
            )
        }

        private fun getPayoutsStatusText(
            payoutDetails: QuameraWalletPayoutDetails,
            resourcesResolver: ResourcesResolver
        ): String {
            // Text and color both branch on payoutsActive, so they always agree: true gives the
            // active string with ContentPositive, false gives the inactive string with
            // ContentPrimary.
            return resourcesResolver.getString(
                if (payoutDetails.payoutsActive) R.string.active
                else R.string.inactive
            )
        }

        private fun getPayoutsStatusColor(
            payoutDetails: QuameraWalletPayoutDetails
        ): QuameraColor {
            return if (payoutDetails.payoutsActive) QuameraColor.ContentPositive
            else QuameraColor.ContentPrimary
        }
    }


    data class PayoutStatusParams(
        val text: String,
        val color: QuameraColor
    )

}
