/*
 * Shows a sheet of selectable options taken from the view model, with one row per option, and a
 * back button below them. Tapping a row passes that row's index to the view model's
 * onOptionClicked. The back button and dismissing the sheet both call backPressed. The supplier
 * overload of MainContent hands its supplier to the superclass, and the view-model overload draws
 * the sheet.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import net.quamera.business.mvvm.SelectOptionSheetViewModel
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.utils.ClickableContent

class SelectOptionSheetActivity : BaseComposeViewModelActivity<SelectOptionSheetViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(SelectOptionSheetPreviewProvider::class) viewModelSupplier: @Composable () -> SelectOptionSheetViewModel) {
        // This override adds only the @PreviewParameter annotation, so preview tooling can take
        // view-model suppliers from SelectOptionSheetPreviewProvider. Everything else is the
        // superclass behaviour.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SelectOptionSheetViewModel) {
        // The Empty header type means the sheet has no title. Dismissing the sheet goes through
        // the same backPressed as the back button.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Empty
            ),
            onDismiss = ::backPressed
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The index decides both the separator and the click. With two options, lastIndex
                // is 1, so only row 0 draws a bottom line and the last row never does. An empty
                // list draws no rows and leaves just the back button.
                viewModel.options.forEachIndexed { index, option ->
                    ListingBasicOption(
                        params = ListingBasicOptionParams(
                            text = option.text,
                            icon = ClickableContent(option.iconParams),
                            verticalPadding = ListingVerticalPadding.Dp16,
                            bottomLineVisible = index < viewModel.options.lastIndex,
                            onClick = remember(viewModel, index) {
                                { viewModel.onOptionClicked(index) }
                            },
                        )
                    )
                }

                SecondaryButton(
                    modifier = Modifier.padding(8.dp),
                    text = stringResource(R.string.common_button_back),
                    onClick = ::backPressed
                )
            }
        }
    }

}
