/*
 * Shows a sheet where the user picks a wallet date range, either one of the fixed periods or a
 * custom span with separate from and to dates. The view model holds all state in five flows, which
 * are collected here and drawn as a title, one radio row per QuameraWalletDateRange entry, and a
 * row of two dropdowns. User actions go back only through the view model's onDateRangeSelected,
 * onDateFromClicked and onDateToClicked. The screen keeps no state of its own, so each change in a
 * flow recomposes the matching part.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.booksywallet.QuameraWalletDateSelectorViewModel
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The type argument ties this activity to QuameraWalletDateSelectorViewModel, which both
 * MainContent overloads receive.
 */
class QuameraWalletDateSelectorActivity : BaseComposeViewModelActivity<QuameraWalletDateSelectorViewModel>() {


    /**
     * Through the annotation, preview tooling can supply the view model from
     * QuameraWalletDateSelectorPreviewProvider; at run time the supplier comes from the caller.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraWalletDateSelectorPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraWalletDateSelectorViewModel
    ) {
        // Passes the supplier unchanged to the base implementation and adds nothing.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole sheet from an already resolved view model.
     */
    @Composable
    override fun MainContent(viewModel: QuameraWalletDateSelectorViewModel) {
        // Collection follows the lifecycle, so the flows are only read while the activity is at
        // least started; each read value triggers recomposition of the readers below.
        val headerType by viewModel.headerType.collectAsStateWithLifecycle()
        val selectedDateRange by viewModel.selectedDateRange.collectAsStateWithLifecycle()
        val customDateFromText by viewModel.customDateFromText.collectAsStateWithLifecycle()
        val customDateToText by viewModel.customDateToText.collectAsStateWithLifecycle()
        val dropdownsEnabled by viewModel.dropdownsEnabled.collectAsStateWithLifecycle()

        Sheet(
            headerParams = SheetHeaderParams(headerType),
        ) {
            Text(
                text = stringResource(R.string.quamera_wallet_date_range),
                style = QuameraTheme.typography.labelXL,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
            )

            // Walks every enum entry in declaration order, so a new constant adds a row, and the
            // exhaustive when below will not compile until it gets a label. If selectedDateRange
            // is LAST_MONTH, only that row is checked and the other three are not.
            QuameraWalletDateRange.entries.forEach { dateRange ->
                val isSelected = dateRange == selectedDateRange
                // The onClick lambda captures this iteration's entry, so each row reports its own
                // range to the view model.
                ListingBasicRadio(
                    ListingBasicRadioParams(
                        radioParams = RadioParams(
                            checked = isSelected,
                            onClick = {
                                viewModel.onDateRangeSelected(dateRange)
                            }
                        ),
                        label = stringResource(
                            when (dateRange) {
                                QuameraWalletDateRange.CURRENT_MONTH -> R.string.quamera_wallet_current_month
                                QuameraWalletDateRange.LAST_MONTH -> R.string.quamera_wallet_previous_month
                                QuameraWalletDateRange.LAST_12_MONTHS -> R.string.quamera_wallet_last_12_months
                                QuameraWalletDateRange.CUSTOM -> R.string.custom
                            }
                        )
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            // Both dropdowns have weight 1f, so they split the width left after the dash and the
            // padding equally.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Its text and enabled state come straight from the view model, and a tap is only
                // forwarded to it.
                Dropdown(
                    DropdownParams(
                        text = customDateFromText,
                        label = stringResource(R.string.from),
                        enabled = dropdownsEnabled,
                        onClick = viewModel::onDateFromClicked
                    ),
                    modifier = Modifier.weight(1f)
                )
                // The extra bottom padding raises the dash so it sits higher in the centred row.
                Text(
                    text = "-",
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 8.dp)
                )
                Dropdown(
                    DropdownParams(
                        text = customDateToText,
                        label = stringResource(R.string.to),
                        enabled = dropdownsEnabled,
                        onClick = viewModel::onDateToClicked
                    ),
                    modifier = Modifier.weight(1f)
                )
            }

            // Leaves 80dp of empty space below the dropdowns at the end of the sheet content.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
