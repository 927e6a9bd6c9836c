/*
 * Builds the display model for the wallet overview header card from server data, in two forms: an
 * advanced form built from the overview response's balance summary and action buttons plus an
 * optional staffer payouts row, and a staffer form built from the staffer balance and a button
 * list supplied by the caller. Each factory builds the balance params and the button params
 * separately. It then sets the separator flags from which of those sections exist, and returns
 * null when the card would show nothing. Click callbacks are passed in and stored in the params,
 * so the card keeps no state of its own and the factories need no call order.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponseNew
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButtonType
import net.quamera.business.lib.data.booksywallet.QuameraWalletBalanceSummary
import net.quamera.business.lib.data.booksywallet.QuameraWalletStafferBalance
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.views.create
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.OvalButtonParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The private constructor means instances come only from the factories below, so the separator
 * flags always match which sections are non-null.
 */
data class OverviewHeaderCardParams private constructor(
    val balanceParams: BalanceParams?,
    val fastActionButtonsParams: List<FastActionButtonParams>?,
    val separatorBetweenBalanceAndButtonsVisible: Boolean,
    val stafferPayoutsParams: StafferPayoutsParams?,
) {

    data class BalanceParams(
        val titleParams: TextParams.Basic,
        val total: String,
        val hintText: String,
        val onHintClicked: () -> Unit,
    )

    data class FastActionButtonParams(
        val ovalButtonParams: OvalButtonParams,
        val label: String,
    ) {
        /**
         * Computed on each read from the button type: Oval gives 88.dp and any other type gives
         * 64.dp. Because it is declared in the body, it takes no part in equals, hashCode or copy.
         */
        val width: Dp
            get() = if (ovalButtonParams.type == OvalButtonParams.Type.Oval) {
                88.dp
            } else {
                64.dp
            }
    }

    /**
     * topSeparatorVisible is true when a balance or button section sits above the payouts row.
     */
    data class StafferPayoutsParams(
        val topSeparatorVisible: Boolean,
        val onClick: () -> Unit,
    )

    companion object {
        /**
         * Returns null only when the balance, the buttons and the payouts row are all absent. For
         * example, if stafferPayoutsEnabled is true, the summary is missing and every button is
         * dropped, the card holds only the payouts row with topSeparatorVisible false.
         */
        fun createForAdvanced(
            overviewResponse: QuameraWalletOverviewResponse,
            stafferPayoutsEnabled: Boolean,
            resourcesResolver: ResourcesResolver,
            onBalanceHintClicked: () -> Unit,
            onFastPayoutClicked: () -> Unit,
            onNoShowProtectionClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
            onStafferPayoutsClicked: () -> Unit,
        ): OverviewHeaderCardParams? {
            // A response without a balance summary, or a summary that cannot produce params,
            // leaves the card without a balance section.
            val balanceParams = overviewResponse.balanceSummary?.let {
                createAdvancedBalanceParams(it, resourcesResolver, onBalanceHintClicked)
            }
            val fastActionButtonsParams = ListUtils.letNotEmpty(overviewResponse.actionButtons) {
                // If every button is dropped during mapping, the list is empty and takeIf turns it
                // into null. fastActionButtonsParams is therefore either null or non-empty, which
                // the separator checks below depend on.
                createAdvancedFastActionButtonsParams(
                    it,
                    onFastPayoutClicked,
                    onNoShowProtectionClicked,
                    onTapToPayClicked,
                    onQuameraGiftCardsClicked
                ).takeIf { it.isNotEmpty() }
            }

            // This has to come after the balance and button params because topSeparatorVisible is
            // derived from them. The params are always built, then thrown away unless payouts are
            // enabled.
            val stafferPayoutParams =
                StafferPayoutsParams(
                    onClick = onStafferPayoutsClicked,
                    topSeparatorVisible = balanceParams != null || fastActionButtonsParams != null
                ).takeIf { stafferPayoutsEnabled }

            if (balanceParams == null && fastActionButtonsParams == null && stafferPayoutParams == null) {
                return null
            }

            // The separator between balance and buttons appears only when both are present. With
            // only one of them there is nothing to separate.
            return OverviewHeaderCardParams(
                balanceParams = balanceParams,
                fastActionButtonsParams = fastActionButtonsParams,
                separatorBetweenBalanceAndButtonsVisible = balanceParams != null && fastActionButtonsParams != null,
                stafferPayoutsParams = stafferPayoutParams
            )
        }

        /**
         * Unlike the advanced factory, the buttons come from the caller rather than the response,
         * and stafferPayoutsParams is always null.
         */
        fun createForStaffer(
            overviewResponse: QuameraWalletOverviewResponseNew,
            fastActionButtons: List<QuameraWalletActionButton>,
            resourcesResolver: ResourcesResolver,
            onBalanceHintClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): OverviewHeaderCardParams? {
            val balanceParams = overviewResponse.stafferBalance?.let {
                createStafferBalanceParams(it, resourcesResolver, onBalanceHintClicked)
            }
            // The helper already returns null for an empty result, so no takeIf is needed here.
            val fastActionButtonsParams = ListUtils.letNotEmpty(fastActionButtons) {
                createStafferFastActionButtonsParams(
                    it,
                    onTapToPayClicked,
                    onQuameraGiftCardsClicked
                )
            }

            // Staffers never get a payouts row, so the card exists only if a balance or a fast
            // action button does.
            if (balanceParams == null && fastActionButtonsParams == null) {
                return null
            }

            return OverviewHeaderCardParams(
                balanceParams = balanceParams,
                fastActionButtonsParams = fastActionButtonsParams,
                separatorBetweenBalanceAndButtonsVisible = balanceParams != null && fastActionButtonsParams != null,
                stafferPayoutsParams = null
            )
        }

        /**
         * total and pending are passed to safeLet, and the block formats pending into the hint
         * string. The result is nullable, and a null here leaves the card without a balance
         * section.
         */
        private fun createAdvancedBalanceParams(
            balanceSummary: QuameraWalletBalanceSummary,
            resourcesResolver: ResourcesResolver,
            onHintClicked: () -> Unit,
        ): BalanceParams? {
            return safeLet(
                balanceSummary.total,
                balanceSummary.pending,
            ) { total, pending ->
                BalanceParams(
                    titleParams = TextParams.Basic(
                        text = resourcesResolver.getString(R.string.quamera_wallet_total_balance),
                        style = QuameraTextStyle.LabelL,
                    ),
                    total = total,
                    hintText = StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.quamera_wallet_pending_transactions),
                        pending,
                    ),
                    onHintClicked = onHintClicked,
                )
            }
        }

        /**
         * A balance exists only when processedAmount is non-null. The hint here is a fixed
         * explanatory string, unlike the advanced case, which formats the pending amount into it.
         */
        private fun createStafferBalanceParams(
            stafferBalance: QuameraWalletStafferBalance,
            resourcesResolver: ResourcesResolver,
            onHintClicked: () -> Unit,
        ): BalanceParams? {
            return stafferBalance.processedAmount?.let { processedAmount ->
                BalanceParams(
                    titleParams = TextParams.Basic(
                        text = resourcesResolver.getString(R.string.quamera_wallet_total_from_quamera_payments),
                        style = QuameraTextStyle.LabelL,
                    ),
                    total = processedAmount,
                    hintText = resourcesResolver.getString(R.string.quamera_wallet_how_we_calculate_your_total),
                    onHintClicked = onHintClicked
                )
            }
        }

        private fun createAdvancedFastActionButtonsParams(
            actionButtons: List<QuameraWalletActionButton>,
            onFastPayoutClicked: () -> Unit,
            onNoShowProtectionClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): List<FastActionButtonParams> {
            // Buttons with a null type are skipped, and so are buttons for which
            // OvalButtonParams.create returns null. A missing label becomes an empty string, and
            // output order follows input order.
            return actionButtons.mapNotNull { button ->
                button.type?.let { type ->
                    val onClick = when (type) {
                        QuameraWalletActionButtonType.FAST_PAYOUT -> onFastPayoutClicked
                        QuameraWalletActionButtonType.NO_SHOW_PROTECTION -> onNoShowProtectionClicked
                        QuameraWalletActionButtonType.TAP_TO_PAY -> onTapToPayClicked
                        QuameraWalletActionButtonType.QUAMERA_GIFT_CARDS -> onQuameraGiftCardsClicked
                    }
                    OvalButtonParams.create(button, onClick)
                        ?.let { FastActionButtonParams(ovalButtonParams = it, label = button.label ?: "") }
                }
            }
        }

        // Staffers only get the tap to pay and gift cards buttons; an empty result yields null.
        private fun createStafferFastActionButtonsParams(
            actionButtons: List<QuameraWalletActionButton>,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): List<FastActionButtonParams>? {
            return actionButtons.mapNotNull { button ->
                when (button.type) {
                    QuameraWalletActionButtonType.QUAMERA_GIFT_CARDS ->
                        OvalButtonParams.create(button, onQuameraGiftCardsClicked)
                            ?.let { FastActionButtonParams(ovalButtonParams = it, label = button.label ?: "") }
                    QuameraWalletActionButtonType.TAP_TO_PAY ->
                        OvalButtonParams.create(button, onTapToPayClicked)
                            ?.let { FastActionButtonParams(ovalButtonParams = it, label = button.label ?: "") }
                    null, QuameraWalletActionButtonType.FAST_PAYOUT,
                    QuameraWalletActionButtonType.NO_SHOW_PROTECTION -> null
                }
            }.takeIf { it.isNotEmpty() }
        }
    }
}
