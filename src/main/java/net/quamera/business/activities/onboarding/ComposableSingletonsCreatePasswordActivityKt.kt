/*
 * Three composable lambdas each start a CreatePasswordViewModel with a default EntryDataObject.
 * Two of them then pass a fixed password to onPasswordChanged, so the model begins either with no
 * input or with sample text.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel

/**
 * "password" is eight lowercase letters, with no digit or capital.
 */
internal val createPasswordLettersPreviewInit: @Composable (CreatePasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(CreatePasswordViewModel.EntryDataObject())
    viewModel.onPasswordChanged("password")
}

/**
 * Stops after start, so no password is ever passed in.
 */
internal val createPasswordNoInputPreviewInit: @Composable (CreatePasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(CreatePasswordViewModel.EntryDataObject())
}

/**
 * "1234567B" is eight characters: seven digits and one capital letter.
 */
internal val createPasswordDigitsAndCapitalPreviewInit: @Composable (CreatePasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(CreatePasswordViewModel.EntryDataObject())
    viewModel.onPasswordChanged("1234567B")
}
