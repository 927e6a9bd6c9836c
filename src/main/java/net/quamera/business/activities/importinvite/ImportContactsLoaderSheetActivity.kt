/*
 * Shows the import-contacts loader sheet with the base loader-sheet behaviour unchanged. The only
 * override re-declares MainContent so that preview tooling receives
 * ImportContactsLoaderSheetPreviewProvider through @PreviewParameter, then delegates directly to
 * the base implementation.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.business.activities.base.BaseLoaderSheetActivity
import net.quamera.business.mvvm.importinvite.ImportContactsLoaderSheetViewModel

class ImportContactsLoaderSheetActivity : BaseLoaderSheetActivity<ImportContactsLoaderSheetViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            ImportContactsLoaderSheetPreviewProvider::class
        ) viewModelSupplier: @Composable () -> ImportContactsLoaderSheetViewModel
    ) = super.MainContent(
        viewModelSupplier = viewModelSupplier
    )
}
