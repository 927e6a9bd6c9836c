/*
 * Shows a sheet with three balance figures from the view model, total, available for transfer and
 * pending, each with a title, value and description. The view-model overload collects the three
 * string flows with lifecycle awareness, so each new emission recomposes the sheet. BalanceSection
 * lays out one figure and, unless told otherwise, a divider below it. Closing the header or
 * dismissing the sheet both call backPressed.
 */
package net.quamera.business.activities.financialcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.financialcenter.FinancialCenterBalanceSummaryViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.theme.QuameraTheme

class FinancialCenterBalanceSummaryActivity : BaseComposeViewModelActivity<FinancialCenterBalanceSummaryViewModel>() {


    /**
     * Passes the supplier straight to the base class; the PreviewParameter annotation lets preview
     * tooling provide the view model through the preview provider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FinancialCenterBalanceSummaryPreviewProvider::class) viewModelSupplier: @Composable () -> FinancialCenterBalanceSummaryViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: FinancialCenterBalanceSummaryViewModel) {
        // Collection pauses while the lifecycle is below STARTED and resumes with the latest
        // value, so the text is always current when the screen is visible.
        val totalBalance by viewModel.totalBalance.collectAsStateWithLifecycle()
        val availableBalance by viewModel.availableBalance.collectAsStateWithLifecycle()
        val pendingBalance by viewModel.pendingBalance.collectAsStateWithLifecycle()
        // The close button and sheet dismissal share one exit path, so both leave the screen the
        // same way.
        val params = SheetHeaderParams(SheetHeaderParams.Type.Close { backPressed() })

        Sheet(headerParams = params, onDismiss = ::backPressed) {
            // Only the first section gets top padding, and only the last gets bottom padding.
            // Together they space the sheet's edges, while the separators' vertical padding spaces
            // the sections from each other.
            BalanceSection(
                title = "Total balance",
                value = totalBalance,
                description = "Total amount of funds currently processed and available",
                modifier = Modifier.padding(top = 8.dp),
            )
            BalanceSection(
                title = "Available for transfer",
                value = availableBalance,
                description = "The amount that has been processed and is available for standard and fast payouts.",
            )
            // withSeparator is false here so no divider hangs below the final section.
            BalanceSection(
                title = "Pending transactions",
                value = pendingBalance,
                description = "Amount of transactions currently being processed that will be available on the next business day.",
                withSeparator = false,
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
    }

    @Composable
    private fun BalanceSection(
        title: String,
        value: String,
        description: String,
        withSeparator: Boolean = true,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // The chained paddings add up: 16dp on each side plus 8dp above the value, separating
            // it from the title.
            Text(
                text = value,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingM,
            )
            Text(
                text = description,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 4.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            if (withSeparator) {
                // The separator's 24dp padding above and below gives 48dp between sections in
                // total.
                Separator(modifier = Modifier.padding(vertical = 24.dp), params = SeparatorParams())
            }
        }
    }
}
