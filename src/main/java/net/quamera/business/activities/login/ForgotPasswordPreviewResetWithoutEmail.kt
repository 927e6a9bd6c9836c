/*
 * Prepares a ForgotPasswordViewModel for preview by calling start with an empty e-mail, then
 * clicking reset without entering any address.
 */
package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.login.ForgotPasswordViewModel

val previewResetWithoutEmail: @Composable (ForgotPasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(data = ForgotPasswordViewModel.EntryDataObject(email = ""))
    viewModel.onResetPasswordButtonClicked()
}
