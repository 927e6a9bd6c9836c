/*
 * Prepares a ForgotPasswordViewModel for preview by calling start with an address, then passing
 * the same address to onEmailChanged as typed input.
 */
package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.login.ForgotPasswordViewModel

val previewEmailEntered: @Composable (ForgotPasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(data = ForgotPasswordViewModel.EntryDataObject(email = "preview@mail.example"))
    viewModel.onEmailChanged("preview@mail.example")
}
