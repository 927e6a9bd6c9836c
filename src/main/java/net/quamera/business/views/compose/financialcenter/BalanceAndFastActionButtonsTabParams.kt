/*
 * Builds the display parameters for a financial-center tab that shows a balance summary and a row
 * of fast action buttons, taken from an overview response. create is the entry point: it builds
 * balance parameters from the balance summary and button parameters from the action-button list.
 * It returns null when neither produces anything. Each button's type picks which of the caller's
 * click callbacks is attached to it.
 */
package net.quamera.business.views.compose.financialcenter

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.business.lib.connection.response.business.financialcenter.FinancialCenterOverviewResponse
import net.quamera.business.lib.data.financialcenter.FinancialCenterActionButton
import net.quamera.business.lib.data.financialcenter.FinancialCenterActionButtonType
import net.quamera.business.lib.data.financialcenter.FinancialCenterBalanceSummary
import net.quamera.business.utils.views.create
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.OvalButtonParams

/**
 * The constructor is private, so new instances come from create, which never builds one with both
 * balanceParams and fastActionButtonsParams null.
 */
data class BalanceAndFastActionButtonsTabParams private constructor(
    val balanceParams: BalanceParams?,
    val fastActionButtonsParams: List<FastActionButtonParams>?,
    val separatorVisible: Boolean,
) {

    data class BalanceParams(val total: String, val pending: String, val onBalanceHintClicked: () -> Unit)

    data class FastActionButtonParams(val ovalButtonParams: OvalButtonParams, val label: String) {
        /**
         * Computed on each read: a button of type Oval is 88dp wide and any other type is 64dp.
         */
        val width: Dp
            get() = (if (ovalButtonParams.type == OvalButtonParams.Type.Oval) 88 else 64).dp
    }

    companion object {

        fun create(
            overviewResponse: FinancialCenterOverviewResponse,
            onBalanceHintClicked: () -> Unit,
            onFastPayoutClicked: () -> Unit,
            onNoShowProtectionClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit,
        ): BalanceAndFastActionButtonsTabParams? {
            // Stays null when the summary is missing or when createBalanceParams returns null for
            // it.
            val balanceParams = overviewResponse.balanceSummary?.let {
                createBalanceParams(it, onBalanceHintClicked)
            }
            val fastActionButtonsParams = ListUtils.letNotEmpty(overviewResponse.actionButtons) {
                // takeIf turns an empty result into null, for example when every button has a null
                // type. An all-skipped list then counts as absent for the null check and the
                // separator flag.
                createFastActionButtonsParams(it, onFastPayoutClicked, onNoShowProtectionClicked, onTapToPayClicked, onQuameraGiftCardsClicked)
                    .takeIf { it.isNotEmpty() }
            }
            // The separator is only shown when both the balance and the buttons are present
            return if (balanceParams != null || fastActionButtonsParams != null) {
                BalanceAndFastActionButtonsTabParams(balanceParams, fastActionButtonsParams, balanceParams != null && fastActionButtonsParams != null)
            } else {
                null
            }
        }

        private fun createBalanceParams(
            balanceSummary: FinancialCenterBalanceSummary,
            onBalanceHintClicked: () -> Unit,
        ): BalanceParams? {
            // Only the pending amount goes into the bold label template; the total is passed
            // through unchanged.
            return safeLet(balanceSummary.total, balanceSummary.pending) { total, pending ->
                val formatSafePending = StringUtils.formatSafe("Pending transactions: <b>%s</b>", pending)
                BalanceParams(total, formatSafePending, onBalanceHintClicked)
            }
        }

        /**
         * Keeps the input order and skips buttons whose type is null. A null label becomes an
         * empty string. For example, [FAST_PAYOUT "Payout", null type, TAP_TO_PAY null label]
         * gives two entries, labelled "Payout" and "".
         */
        fun createFastActionButtonsParams(
            actionButtons: List<FinancialCenterActionButton>,
            onFastPayoutClicked: () -> Unit,
            onNoShowProtectionClicked: () -> Unit,
            onTapToPayClicked: () -> Unit,
            onQuameraGiftCardsClicked: () -> Unit
        ): List<FastActionButtonParams> {
            val fastActionButtonsParams = mutableListOf<FastActionButtonParams>()
            actionButtons.forEach { button ->
                val params = button.type?.let { type ->
                    OvalButtonParams.create(button, when (type) {
                        FinancialCenterActionButtonType.FAST_PAYOUT -> onFastPayoutClicked
                        FinancialCenterActionButtonType.NO_SHOW_PROTECTION -> onNoShowProtectionClicked
                        FinancialCenterActionButtonType.TAP_TO_PAY -> onTapToPayClicked
                        FinancialCenterActionButtonType.QUAMERA_GIFT_CARDS -> onQuameraGiftCardsClicked
                    })
                }?.let { FastActionButtonParams(it, button.label ?: "") }
                if (params != null) {
                    fastActionButtonsParams.add(params)
                }
            }
            return fastActionButtonsParams
        }
    }

}
