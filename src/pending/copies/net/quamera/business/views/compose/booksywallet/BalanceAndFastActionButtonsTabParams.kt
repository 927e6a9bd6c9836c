/*
 * Builds the display parameters for a wallet tab that shows a balance block above a row of fast
 * action buttons, from either an advanced wallet overview or a staffer overview. Each public
 * factory turns the response's balance data and its action buttons into nested params objects and
 * wires the caller's click lambdas into them. Buttons with a null type, or for which
 * OvalButtonParams.create returns null, are dropped. A factory returns null when neither a balance
 * nor any button survives, and shows the separator only when both are present.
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
 * The constructor is private, so instances come only from the two companion factories, and both
 * factories guarantee that at least one of balanceParams and fastActionButtonsParams is non-null.
 */
data class BalanceAndFastActionButtonsTabParams private constructor(
    val balanceParams: BalanceParams?,
    val fastActionButtonsParams: List<FastActionButtonParams>?,
    val separatorVisible: Boolean,
) {

    companion object {
        /**
         * Uses the response's own actionButtons and accepts all four button callbacks, unlike the
         * staffer path.
         */
        fun createForAdvanced(
            overviewResponse: QuameraWalletOverviewResponse,
            resourcesResolver: ResourcesResolver,
            onBalanceHintClicked: () -> Unit,
            onFastPayoutClicked: () -> Unit,
            onNoShowProtectionClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): BalanceAndFastActionButtonsTabParams? {
            // Null both when the response has no balance summary and when
            // createAdvancedBalanceParams yields null for it.
            val advancedBalanceParamsList = overviewResponse.balanceSummary?.let { balanceSummary ->
                createAdvancedBalanceParams(
                    balanceSummary = balanceSummary,
                    resourcesResolver = resourcesResolver,
                    onHintClicked = onBalanceHintClicked,
                )
            }
            // takeIf turns an empty result into null, so a response whose buttons all lack a
            // usable type counts as having no buttons rather than an empty row.
            val fastActionButtonParamsList = ListUtils.letNotEmpty(overviewResponse.actionButtons) { actionButtons ->
                createAdvancedFastActionButtonsParams(
                    actionButtons = actionButtons,
                    onFastPayoutClicked = onFastPayoutClicked,
                    onNoShowProtectionClicked = onNoShowProtectionClicked,
                    onTapToPayClicked = onTapToPayClicked,
                    onQuameraGiftCardsClicked = onQuameraGiftCardsClicked,
                ).takeIf { it.isNotEmpty() }
            }

            // Worked case: a summary with total and pending plus one valid button gives both parts
            // and separatorVisible true, while a null summary with that same button gives
            // balanceParams null and separatorVisible false.
            return if (advancedBalanceParamsList == null && fastActionButtonParamsList == null) {
                null
            } else {
                BalanceAndFastActionButtonsTabParams(
                    balanceParams = advancedBalanceParamsList,
                    fastActionButtonsParams = fastActionButtonParamsList,
                    separatorVisible = advancedBalanceParamsList != null && fastActionButtonParamsList != null,
                )
            }
        }

        /**
         * Differs from createForAdvanced in three ways: the buttons come from a separate argument
         * rather than the response, the balance comes from stafferBalance, and only the tap-to-pay
         * and gift-card callbacks exist. No takeIf is needed here because
         * createStafferFastActionButtonsParams already returns null for an empty result.
         */
        fun createForStaffer(
            overviewResponse: QuameraWalletOverviewResponseNew,
            fastActionButtons: List<QuameraWalletActionButton>,
            resourcesResolver: ResourcesResolver,
            onBalanceHintClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): BalanceAndFastActionButtonsTabParams? {
            val advancedBalanceParams = overviewResponse.stafferBalance?.let { stafferBalance ->
                createStafferBalanceParams(
                    stafferBalance = stafferBalance,
                    resourcesResolver = resourcesResolver,
                    onHintClicked = onBalanceHintClicked,
                )
            }
            val fastActionButtonParamsList = ListUtils.letNotEmpty(fastActionButtons) { actionButtons ->
                createStafferFastActionButtonsParams(
                    actionButtons = actionButtons,
                    onTapToPayClicked = onTapToPayClicked,
                    onQuameraGiftCardsClicked = onQuameraGiftCardsClicked,
                )
            }

            return if (advancedBalanceParams == null && fastActionButtonParamsList == null) {
                null
            } else {
                BalanceAndFastActionButtonsTabParams(
                    balanceParams = advancedBalanceParams,
                    fastActionButtonsParams = fastActionButtonParamsList,
                    separatorVisible = advancedBalanceParams != null && fastActionButtonParamsList != null,
                )
            }
        }

        /**
         * Both total and pending are passed into the safeLet block. total is shown as the headline
         * amount, and pending is substituted into the pending-transactions string to form the
         * hint.
         */
        private fun createAdvancedBalanceParams(
            balanceSummary: QuameraWalletBalanceSummary,
            resourcesResolver: ResourcesResolver,
            onHintClicked: () -> Unit,
        ): BalanceParams? = safeLet(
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
                    pending
                ),
                onHintClicked = onHintClicked
            )
        }

        /**
         * Null when processedAmount is null. Unlike the advanced balance, the hint is a fixed
         * explanatory string with no amount formatted into it.
         */
        private fun createStafferBalanceParams(
            stafferBalance: QuameraWalletStafferBalance,
            resourcesResolver: ResourcesResolver,
            onHintClicked: () -> Unit,
        ): BalanceParams? = stafferBalance.processedAmount?.let { processed ->
            BalanceParams(
                titleParams = TextParams.Basic(
                    text = resourcesResolver.getString(R.string.quamera_wallet_total_from_quamera_payments),
                    style = QuameraTextStyle.LabelL,
                ),
                total = processed,
                hintText = resourcesResolver.getString(R.string.quamera_wallet_how_we_calculate_your_total),
                onHintClicked = onHintClicked
            )
        }

        /**
         * Keeps the input order and skips buttons whose type is null. The when has no else branch
         * and is used as a value, so it must cover every QuameraWalletActionButtonType; adding a
         * new type will stop this from compiling until it is mapped to a callback.
         */
        private fun createAdvancedFastActionButtonsParams(
            actionButtons: List<QuameraWalletActionButton>,
            onFastPayoutClicked: () -> Unit,
            onNoShowProtectionClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): List<FastActionButtonParams> = mutableListOf<FastActionButtonParams>().apply {
            actionButtons.forEach { button ->
                button.type?.let { type ->
                    val params = OvalButtonParams.create(
                        button = button,
                        onClick = when (type) {
                            QuameraWalletActionButtonType.FAST_PAYOUT ->
                                onFastPayoutClicked
                            QuameraWalletActionButtonType.NO_SHOW_PROTECTION ->
                                onNoShowProtectionClicked
                            QuameraWalletActionButtonType.TAP_TO_PAY ->
                                onTapToPayClicked
                            QuameraWalletActionButtonType.QUAMERA_GIFT_CARDS ->
                                onQuameraGiftCardsClicked
                        }
                    )?.let { params ->
                        FastActionButtonParams(
                            ovalButtonParams = params,
                            label = button.label.orEmpty()
                        )
                    }

                    // Only buttons for which OvalButtonParams.create returned non-null are
                    // appended. A null label becomes an empty string instead of dropping the
                    // button.
                    params?.let { add(it) }
                }
            }
        }

        /**
         * Same conversion as the advanced version, but it keeps only tap-to-pay and gift-card
         * buttons. It returns null rather than an empty list when nothing is kept, for example
         * when the input holds only a fast-payout button.
         */
        private fun createStafferFastActionButtonsParams(
            actionButtons: List<QuameraWalletActionButton>,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): List<FastActionButtonParams>? = mutableListOf<FastActionButtonParams>().apply {
            actionButtons.forEach { button ->
                button.type?.let { type ->
                    when (type) {
                        // Fast payout and no-show protection buttons are deliberately ignored
                        // here: the empty branch adds nothing.
                        QuameraWalletActionButtonType.FAST_PAYOUT,
                        QuameraWalletActionButtonType.NO_SHOW_PROTECTION -> {
                        }
                        // Tap to pay and gift cards are the fast actions available to a staffer.
                        QuameraWalletActionButtonType.TAP_TO_PAY,
                        QuameraWalletActionButtonType.QUAMERA_GIFT_CARDS -> {
                            // The branch admits only two types, so any type other than TAP_TO_PAY
                            // here is QUAMERA_GIFT_CARDS and gets the gift-card callback.
                            OvalButtonParams.create(
                                button = button,
                                onClick = if (type == QuameraWalletActionButtonType.TAP_TO_PAY) onTapToPayClicked else onQuameraGiftCardsClicked
                            )?.let { params ->
                                FastActionButtonParams(
                                    ovalButtonParams = params,
                                    label = button.label.orEmpty()
                                )
                            }?.let { add(it) }
                        }
                    }
                }
            }
        }.takeIf { it.isNotEmpty() }
    }

    /**
     * Wraps the oval button settings and adds the text label shown with the button.
     */
    data class FastActionButtonParams(
        val ovalButtonParams: OvalButtonParams,
        val label: String,
    ) {
        /**
         * Computed on each read from the button's type: the Oval type gets 88.dp, and every other
         * type gets 64.dp.
         */
        val width: Dp
            get() = if (ovalButtonParams.type == OvalButtonParams.Type.Oval) {
                88.dp
            } else {
                64.dp
            }
    }

    /**
     * total and hintText are already-built strings that are displayed as given. onHintClicked is
     * the caller's balance-hint callback, passed through unchanged.
     */
    data class BalanceParams(
        val titleParams: TextParams.Basic,
        val total: String,
        val hintText: String,
        val onHintClicked: () -> Unit,
    )
}
