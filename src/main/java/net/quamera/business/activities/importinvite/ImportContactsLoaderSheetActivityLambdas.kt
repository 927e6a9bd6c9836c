/*
 * Holds two private composable lambdas. Each starts the view model it is given with entry data
 * that wraps an empty list, and the only difference between the two bodies is a blank line.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.ImportContactsLoaderSheetViewModel

/**
 * The empty list is the constructor's single argument, so start gets entry data that holds no
 * elements.
 */
private val importContactsLoaderSheetFirstPreviewInit: @Composable (ImportContactsLoaderSheetViewModel) -> Unit =
    { viewModel: ImportContactsLoaderSheetViewModel ->
        viewModel.start(
            ImportContactsLoaderSheetViewModel.EntryDataObject(emptyList()),
        )
        Unit
    }

/**
 * Passes the same entry data as importContactsLoaderSheetFirstPreviewInit. Both start from an empty list.
 */
private val importContactsLoaderSheetSecondPreviewInit: @Composable (ImportContactsLoaderSheetViewModel) -> Unit =
    { viewModel: ImportContactsLoaderSheetViewModel ->
        viewModel.start(
            ImportContactsLoaderSheetViewModel.EntryDataObject(emptyList()),
        )

        Unit
    }
