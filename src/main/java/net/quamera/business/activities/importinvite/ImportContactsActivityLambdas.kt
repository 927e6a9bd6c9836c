/*
 * Holds a private composable lambda that starts the view model it is given, using entry data built
 * with no arguments.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.ImportContactsViewModel

/**
 * Each call of the lambda calls start with a new EntryDataObject.
 */
private val importContactsPreviewInit: @Composable (ImportContactsViewModel) -> Unit =
    { viewModel: ImportContactsViewModel ->
        viewModel.start(
            ImportContactsViewModel.EntryDataObject(),
        )
        Unit
    }
