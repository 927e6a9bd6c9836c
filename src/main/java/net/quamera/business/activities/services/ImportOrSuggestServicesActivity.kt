/*
 * Shows the import-or-suggest services screen through the base loader sheet, overriding
 * MainContent only to attach a preview provider.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.services.ImportOrSuggestServicesViewModel

class ImportOrSuggestServicesActivity : BaseLoaderSheetActivity<ImportOrSuggestServicesViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ImportOrSuggestServicesPreviewProvider::class) viewModelSupplier: @Composable () -> ImportOrSuggestServicesViewModel
    ) {
        // Delegates unchanged, so runtime behaviour is the base class's.
        super.MainContent(viewModelSupplier)
    }
}
