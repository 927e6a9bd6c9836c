/*
 * Holds a private composable lambda that starts the view model it is given with fixed entry
 * values.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.InviteCustomersSheetViewModel

/**
 * Both values are passed by position, so their order must match the constructor's parameters.
 */
private val inviteCustomersSheetPreviewInit: @Composable (InviteCustomersSheetViewModel) -> Unit =
    { viewModel: InviteCustomersSheetViewModel ->
        viewModel.start(
            InviteCustomersSheetViewModel.EntryDataObject(
                "Book appointments 24/7",
                10,
            ),
        )
        Unit
    }
