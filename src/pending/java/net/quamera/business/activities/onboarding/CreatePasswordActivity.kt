package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel

/**
 * Starts with default entry data, then enters a password; B only starts, and C enters a different
 * password.
 */
private val passwordStartA: @Composable CreatePasswordViewModel.() -> Unit = {
    start(CreatePasswordViewModel.EntryDataObject())
    onPasswordChanged("1234567B")
}

private val passwordStartB: @Composable CreatePasswordViewModel.() -> Unit = {
    start(CreatePasswordViewModel.EntryDataObject())
}

private val passwordStartC: @Composable CreatePasswordViewModel.() -> Unit = {
    start(CreatePasswordViewModel.EntryDataObject())
    onPasswordChanged("password")
}
