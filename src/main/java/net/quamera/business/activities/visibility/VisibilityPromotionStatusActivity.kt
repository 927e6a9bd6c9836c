/*
 * Declares the visibility promotion status screen on the loader sheet base activity, overriding
 * MainContent only to name VisibilityPromotionStatusPreviewProvider as the preview value source
 * before delegating to the base implementation.
 */
package net.quamera.business.activities.visibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.visibility.VisibilityPromotionStatusViewModel

class VisibilityPromotionStatusActivity : BaseLoaderSheetActivity<VisibilityPromotionStatusViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(VisibilityPromotionStatusPreviewProvider::class) viewModelSupplier: @Composable () -> VisibilityPromotionStatusViewModel) {
        super.MainContent(viewModelSupplier)
    }
}
