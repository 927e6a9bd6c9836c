/*
 * Shows the flyer-scan view model in the shared loader-sheet screen. The override exists so that
 * previews can supply mocked view models.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.onboarding.ScanServicesDataFromFlyerViewModel

class ScanServicesDataFromFlyerActivity : BaseLoaderSheetActivity<ScanServicesDataFromFlyerViewModel>() {

    /**
     * Its behaviour is identical to the base method; only the preview annotation is added.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ScanServicesDataFromFlyerPreviewProvider::class)
        viewModelSupplier: @Composable () -> ScanServicesDataFromFlyerViewModel
    ) {
        // The base sheet renders everything, using the supplier as given.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }
}
