/*
 * Hosts the Instagram portfolio upload screen in the loader-sheet base activity. MainContent only
 * delegates to the base, and its PreviewParameter lets previews feed it suppliers from
 * PortfolioInstagramUploadPreviewProvider.
 */
package net.quamera.business.activities.portfolioinstagram

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.portfolioinstagram.PortfolioInstagramUploadViewModel

class PortfolioInstagramUploadActivity : BaseLoaderSheetActivity<PortfolioInstagramUploadViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(PortfolioInstagramUploadPreviewProvider::class)
        viewModelSupplier: @Composable () -> PortfolioInstagramUploadViewModel
    ) = super.MainContent(viewModelSupplier)
}
