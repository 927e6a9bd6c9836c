/*
 * Draws the fiscal receipt list screen as one vertical column: a header with back navigation, a
 * two-segment tab control, an optional date-range row, a separator, the receipt list and an
 * optional select button. Every value shown is read from the view model, and every user action
 * goes back to it, so the screen keeps no state of its own. The selected tab decides which
 * optional parts appear and how far the separator sits from the tabs. Changing the tab through
 * onDaysClicked or onCustomClicked reshapes the layout on the next recomposition.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptListViewModel
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptList
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.ClickableItem

class PaymentsFiscalReceiptListActivity :
    BaseComposeViewModelActivity<PaymentsFiscalReceiptListViewModel>() {

    /**
     * This override only forwards to the base implementation. It carries the PreviewParameter
     * annotation, so Compose previews can get a view model from
     * PaymentsFiscalReceiptListPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsFiscalReceiptListPreviewProvider::class)
        viewModelSupplier: @Composable () -> PaymentsFiscalReceiptListViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: PaymentsFiscalReceiptListViewModel) = Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(
            HeaderParams.createSimple(
                title = stringResource(id = R.string.french_certification_transactions_title),
                back = ClickableItem.Show {
                    viewModel.backPressed()
                }
            )
        )

        // selectedIndex is the ordinal of the tab enum, so the enum's order must match this list:
        // ordinal 0 highlights the days segment and ordinal 1 the custom one. Reordering only one
        // of the two highlights the wrong segment.
        SegmentedControl(
            params = SegmentedControlsParams(
                items = listOf(
                    SegmentedControlParams(
                        text = stringResource(id = R.string.days),
                        onClick = viewModel::onDaysClicked,
                    ),
                    SegmentedControlParams(
                        text = stringResource(id = R.string.custom),
                        onClick = viewModel::onCustomClicked,
                    )
                ),
                selectedIndex = viewModel.selectedTab.ordinal,
                tone = SegmentedControlsParams.Tone.LIGHT,
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // The row shows only for tabs whose dateSelectionVisible is true, and AnimatedVisibility
        // animates it in and out rather than dropping it at once.
        AnimatedVisibility(
            visible = viewModel.selectedTab.dateSelectionVisible,
        ) {
            dateSelectionContent(viewModel = viewModel)
        }

        // The top gap comes from the selected tab, so the spacing below the tabs can differ
        // between the two layouts.
        Separator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = viewModel.selectedTab.separatorTopPadding)
        )

        // weight(1f) gives the list whatever height the other children leave, so the header, tabs,
        // date row and button keep their own sizes around it.
        FiscalReceiptList(
            params = viewModel.fiscalReceiptListParams,
            modifier = Modifier.weight(1f)
        )

        // Like the date row, this button's visibility follows the selected tab, here through
        // selectButtonVisible.
        AnimatedVisibility(
            visible = viewModel.selectedTab.selectButtonVisible,
        ) {
            selectButtonContent(viewModel = viewModel)
        }
    }

}

/**
 * The from and to date dropdowns of the custom range, side by side; each tap goes to the view
 * model, which opens the date picker and updates the shown text.
 */
@Composable
private fun dateSelectionContent(viewModel: PaymentsFiscalReceiptListViewModel) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember, keyed on the view model, keeps one OnFromDateClicked across recompositions and
        // builds a new one only when the view model instance changes. Both dropdowns use
        // weight(1f), so they split the row width equally.
        Dropdown(
            params = DropdownParams(
                text = viewModel.selectedDateFromText,
                label = stringResource(id = R.string.from),
                onClick = remember(viewModel) { OnFromDateClicked(viewModel) },
            ),
            modifier = Modifier.weight(1f),
        )
        Dropdown(
            params = DropdownParams(
                text = viewModel.selectedDateToText,
                label = stringResource(id = R.string.to),
                onClick = remember(viewModel) { OnToDateClicked(viewModel) },
            ),
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * The button that applies the custom range; it stays disabled until the view model allows it.
 */
@Composable
private fun selectButtonContent(viewModel: PaymentsFiscalReceiptListViewModel) {
    PrimaryButton(
        text = stringResource(id = R.string.select),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        enabled = viewModel.selectButtonEnabled,
        onClick = viewModel::onSelectButtonClicked,
    )
}
