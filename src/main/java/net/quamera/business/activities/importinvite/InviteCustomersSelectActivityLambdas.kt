/*
 * Holds a private composable lambda that starts the view model it is given with entry data
 * wrapping an empty list.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.InviteCustomersSelectViewModel

/**
 * Each call of the lambda calls start once and returns Unit.
 */
private val inviteCustomersSelectPreviewInit: @Composable (InviteCustomersSelectViewModel) -> Unit =
    { viewModel: InviteCustomersSelectViewModel ->
        viewModel.start(
            InviteCustomersSelectViewModel.EntryDataObject(emptyList()),
        )
        Unit
    }
