/*
 * Holds a private composable lambda that starts the view model it is given with entry data built
 * from an empty list.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.InviteCustomersEncourageViewModel

/**
 * Each call of the lambda builds a new EntryDataObject and returns Unit after start.
 */
private val inviteCustomersEncouragePreviewInit: @Composable (InviteCustomersEncourageViewModel) -> Unit =
    { viewModel: InviteCustomersEncourageViewModel ->
        viewModel.start(
            InviteCustomersEncourageViewModel.EntryDataObject(
                emptyList()
            ),
        )
        Unit
    }
