/*
 * Shows a breakdown of wallet balances in a closable sheet. Four values from the view model are
 * collected as lifecycle-aware state and drawn as stacked sections, each with a title, an amount
 * and a description. The fast-payout section appears only when its value is non-null. Both the
 * header close action and the sheet's third argument route to backPressed.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksywallet.QuameraWalletBalanceSummaryViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient

/**
 * The view model type is given to the base class. The two MainContent overloads below receive
 * either a supplier of that model or the resolved model.
 */
class QuameraWalletBalanceSummaryActivity :
    BaseComposeViewModelActivity<QuameraWalletBalanceSummaryViewModel>() {

    // Overridden only to attach the preview parameter provider.
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraWalletBalanceSummaryPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraWalletBalanceSummaryViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraWalletBalanceSummaryViewModel) {
        // Collection is tied to the lifecycle, so a change in any value while collecting
        // recomposes this content. availableForFastPayouts may be null, which is why it is handled
        // with a let below.
        val totalBalance by viewModel.totalBalance.collectAsStateWithLifecycle()
        val availableBalance by viewModel.availableBalance.collectAsStateWithLifecycle()
        val pendingBalance by viewModel.pendingBalance.collectAsStateWithLifecycle()
        val availableForFastPayouts by viewModel.availableForFastPayouts.collectAsStateWithLifecycle()
        // The Close header type wires the header's close control to the same backPressed handler
        // that the sheet receives.
        val headerParams = SheetHeaderParams(
            type = SheetHeaderParams.Type.Close(listener = ::backPressed),
        )
        Sheet(
            headerParams,
            Modifier,
            ::backPressed,
        ) {
            BalanceSection(
                titleResId = R.string.quamera_wallet_total_balance,
                value = totalBalance,
                descriptionResId = R.string.quamera_wallet_total_balance_description,
                modifier = Modifier.padding(top = 8.dp),
            )
            BalanceSection(
                titleResId = R.string.quamera_wallet_current_balance,
                value = availableBalance,
                descriptionResId = R.string.quamera_wallet_current_balance_description,
                modifier = Modifier.padding(top = 24.dp),
            )
            // This section drops its own separator because it ends the group that is always shown.
            // A separator is added below only when the fast-payout section follows, so the sheet
            // never ends with a trailing line.
            BalanceSection(
                titleResId = R.string.quamera_wallet_pending_transactions_title,
                value = pendingBalance,
                descriptionResId = R.string.quamera_wallet_pending_transactions_description,
                withSeparator = false,
                modifier = Modifier.padding(top = 24.dp),
            )
            // For example, if availableForFastPayouts is null, the sheet ends after the pending
            // section. If it holds an amount string, a separator and then the gradient section are
            // appended.
            availableForFastPayouts?.let {
                Separator()
                BalanceSection(
                    titleResId = R.string.quamera_wallet_available_for_fast_payouts_title,
                    value = it,
                    descriptionResId = R.string.quamera_wallet_available_for_fast_payouts_description,
                    withSeparator = false,
                    modifier = Modifier
                        .background(QuameraGradient.GradientPurple())
                        .padding(top = 24.dp),
                )
            }
        }
    }

    /**
     * Renders one balance block: a localized title, the amount as given, and a localized
     * description. It ends with an optional separator.
     */
    @Composable
    private fun BalanceSection(
        titleResId: Int,
        value: String,
        descriptionResId: Int,
        withSeparator: Boolean = true,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = titleResId),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            Text(
                text = value,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingM,
            )
            // The 24dp bottom padding closes every section. With the next section's 24dp top
            // padding, it sets the spacing around separators.
            Text(
                text = stringResource(id = descriptionResId),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 4.dp, bottom = 24.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // The separator sits inside the column, so it takes any background the caller set on
            // the section.
            if (withSeparator) {
                Separator()
            }
        }
    }
}
