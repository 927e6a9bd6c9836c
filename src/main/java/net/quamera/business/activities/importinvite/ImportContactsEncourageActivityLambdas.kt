/*
 * Holds a private composable lambda that starts the view model it is given, using entry data built
 * with no arguments.
 */
package net.quamera.business.activities.importinvite

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.importinvite.ImportContactsEncourageViewModel

/**
 * Each call of the lambda runs start once and returns Unit.
 */
private val importContactsEncouragePreviewInit: @Composable (ImportContactsEncourageViewModel) -> Unit =
    { viewModel: ImportContactsEncourageViewModel ->
        viewModel.start(
            ImportContactsEncourageViewModel.EntryDataObject(),
        )
        Unit
    }
