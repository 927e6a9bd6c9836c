/*
 * Prepares a ForgotPasswordViewModel for preview by calling start with an empty e-mail and nothing
 * else.
 */
package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.login.ForgotPasswordViewModel

val previewEmptyEntry: @Composable (ForgotPasswordViewModel) -> Unit = { viewModel ->
    viewModel.start(data = ForgotPasswordViewModel.EntryDataObject(email = ""))
}
