/*
 * Hosts a payment status screen whose behaviour comes from the loader-sheet base; this subclass
 * only fixes its view model type to payment status view models.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.pos.BasePaymentStatusViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject

open class BasePaymentActivity<T> : BaseLoaderSheetActivity<BasePaymentStatusViewModel<out BaseEntryDataObject>>() {

    /**
     * Overridden only to attach the preview provider to the supplier parameter, while rendering
     * still goes through the base.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(BasePaymentPreviewProvider::class) viewModelSupplier: @Composable () -> BasePaymentStatusViewModel<out BaseEntryDataObject>
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }
}
