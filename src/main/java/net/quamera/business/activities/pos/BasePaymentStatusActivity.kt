/*
 * Serves as the base activity for payment status screens, typed to a status view model over any
 * BaseEntryDataObject subtype. MainContent delegates to the loader-sheet base, and its
 * PreviewParameter draws suppliers from BasePaymentStatusPreviewProvider.
 */
package net.quamera.business.activities.pos

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.pos.BasePaymentStatusViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject

open class BasePaymentStatusActivity<T> : BaseLoaderSheetActivity<BasePaymentStatusViewModel<out BaseEntryDataObject>>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(BasePaymentStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> BasePaymentStatusViewModel<out BaseEntryDataObject>
    ) = super.MainContent(viewModelSupplier)
}
