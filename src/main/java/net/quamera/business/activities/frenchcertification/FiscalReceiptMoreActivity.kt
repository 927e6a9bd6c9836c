/*
 * Shows a sheet of actions for one fiscal receipt, drawn from a FiscalReceiptMoreViewModel. A
 * print option is always listed, and a cancel option appears only while the view model's
 * showCancelButton is true. Taps on the options go to the view model's onPrintClicked and
 * onCancelClicked, and the sheet's Done header calls backPressed. The annotated MainContent
 * override takes view model suppliers from FiscalReceiptMorePreviewProvider and passes them to the
 * base implementation, so the sheet can be previewed with mocked data.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.frenchcertification.FiscalReceiptMoreViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class FiscalReceiptMoreActivity : BaseComposeViewModelActivity<FiscalReceiptMoreViewModel>() {

    /**
     * Each supplier from FiscalReceiptMorePreviewProvider gives one preview, so two previews are
     * drawn: one without and one with the cancel option.
     */
    @Preview
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = FiscalReceiptMorePreviewProvider::class)
        viewModelSupplier: @Composable () -> FiscalReceiptMoreViewModel,
    ) = super.MainContent(viewModelSupplier)

    /**
     * Builds the sheet from the view model's state. Each option hands its tap to a view model
     * method, and the sheet itself changes no state.
     */
    @Composable
    override fun MainContent(viewModel: FiscalReceiptMoreViewModel) {
        // The Done header closes the screen through backPressed and does not call the view model.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    listener = {
                        backPressed()
                    }
                ),
            ),
        ) {
            // The print option does not depend on any state. It uses the same 16 dp horizontal
            // padding as the cancel option, so both rows line up.
            ListingBasicOption(
                params = ListingBasicOptionParams(
                    text = stringResource(id = R.string.french_certification_print_receipt_button),
                    icon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.misc_print
                        ),
                    ),
                    onClick = viewModel::onPrintClicked,
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // When showCancelButton is false, the sheet holds only the print option.
            if (viewModel.showCancelButton) {
                // The cancel icon is tinted with ContentNegative, which sets it apart from the
                // untinted print icon.
                ListingBasicOption(
                    params = ListingBasicOptionParams(
                        text = stringResource(id = R.string.cancel),
                        icon = ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_cancel,
                                iconTint = QuameraColor.ContentNegative,
                            ),
                        ),
                        onClick = viewModel::onCancelClicked,
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
    }

}
