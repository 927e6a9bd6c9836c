/*
 * Shows the website-scan view model in the shared loader-sheet screen. It overrides the content
 * only so that previews can inject mocked view models.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.onboarding.ScanServicesDataFromWebsiteViewModel

class ScanServicesDataFromWebsiteActivity : BaseLoaderSheetActivity<ScanServicesDataFromWebsiteViewModel>() {

    /**
     * Apart from the preview annotation, this behaves exactly like the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ScanServicesDataFromWebsitePreviewProvider::class)
        viewModelSupplier: @Composable () -> ScanServicesDataFromWebsiteViewModel
    ) {
        // Passes the supplier on unchanged, so the base sheet does all rendering.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }
}
