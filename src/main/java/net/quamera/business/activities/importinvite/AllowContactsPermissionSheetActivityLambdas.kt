/*
 * Holds a private composable lambda that starts the view model it is given, using entry data built
 * with no arguments.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.AllowContactsPermissionSheetViewModel

/**
 * The trailing Unit makes the lambda's result Unit, whatever start returns.
 */
private val allowContactsPermissionSheetPreviewInit: @Composable (AllowContactsPermissionSheetViewModel) -> Unit =
    { viewModel: AllowContactsPermissionSheetViewModel ->
        viewModel.start(
            AllowContactsPermissionSheetViewModel.EntryDataObject(),
        )
        Unit
    }
