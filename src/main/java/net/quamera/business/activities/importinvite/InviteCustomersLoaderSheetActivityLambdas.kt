/*
 * Holds two private composable lambdas. Each starts the view model it is given with entry data
 * that wraps an empty list, and the only difference between the two bodies is a blank line.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.InviteCustomersLoaderSheetViewModel

/**
 * The empty list is the constructor's single argument, so start gets entry data that holds no
 * elements.
 */
private val inviteCustomersLoaderSheetFirstPreviewInit: @Composable (InviteCustomersLoaderSheetViewModel) -> Unit =
    { viewModel: InviteCustomersLoaderSheetViewModel ->
        viewModel.start(
            InviteCustomersLoaderSheetViewModel.EntryDataObject(emptyList()),
        )
        Unit
    }

/**
 * Passes the same entry data as inviteCustomersLoaderSheetFirstPreviewInit. Both start from an empty list.
 */
private val inviteCustomersLoaderSheetSecondPreviewInit: @Composable (InviteCustomersLoaderSheetViewModel) -> Unit =
    { viewModel: InviteCustomersLoaderSheetViewModel ->
        viewModel.start(
            InviteCustomersLoaderSheetViewModel.EntryDataObject(emptyList()),
        )

        Unit
    }
