package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.login.ForgotPasswordViewModel

/**
 * Order matters: start first, then the edit, so the click sees the typed address.
 */
val previewResetWithEmail: @Composable (ForgotPasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(data = ForgotPasswordViewModel.EntryDataObject(email = ""))
    // Incomplete address, so the reset attempt shows the invalid e-mail state
    viewModel.onEmailChanged("preview@")
    viewModel.onResetPasswordButtonClicked()
}
