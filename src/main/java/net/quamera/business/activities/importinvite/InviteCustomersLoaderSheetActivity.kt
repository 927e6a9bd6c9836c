/*
 * Declares the loader-sheet activity on top of BaseLoaderSheetActivity and adds nothing but the
 * preview hookup.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.importinvite.InviteCustomersLoaderSheetViewModel

class InviteCustomersLoaderSheetActivity : BaseLoaderSheetActivity<InviteCustomersLoaderSheetViewModel>() {

    /**
     * Exists only to attach InviteCustomersLoaderSheetPreviewProvider to the supplier parameter;
     * all behavior comes from the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(InviteCustomersLoaderSheetPreviewProvider::class)
        viewModelSupplier: @JvmSuppressWildcards (@Composable () -> InviteCustomersLoaderSheetViewModel)
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }
}
