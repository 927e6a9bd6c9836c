/*
 * Shows the wallet settings screen as a sheet with one basic listing row per view-model item;
 * closing or dismissing the sheet both go through backPressed.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.booksywallet.QuameraWalletSettingsViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic

/**
 * Activity for QuameraWalletSettings screen.
 */
class QuameraWalletSettingsActivity : BaseComposeViewModelActivity<QuameraWalletSettingsViewModel>() {


    /**
     * Overridden only to add the preview-parameter annotation, so Compose previews can receive
     * mocked view-model suppliers from QuameraWalletSettingsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            QuameraWalletSettingsPreviewProvider::class
        ) viewModelSupplier: @Composable () -> QuameraWalletSettingsViewModel
    ) {
        // Hands the supplier on unchanged to the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraWalletSettingsViewModel) {
        // The close button and a dismissal share backPressed, so both ways out leave the screen
        // identically.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Close(
                    listener = ::backPressed
                )
            ),
            onDismiss = ::backPressed
        ) {
            // Rows follow the order of viewModel.items, each with 16 dp side padding; an empty
            // list renders no rows.
            viewModel.items.forEach {
                ListingBasic(it, Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
