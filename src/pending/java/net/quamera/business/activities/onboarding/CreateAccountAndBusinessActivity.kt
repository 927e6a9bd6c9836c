package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

/**
 * All three start the view model with a default EntryDataObject and are identical in what they do.
 */
private val createAccountStartA: @Composable CreateAccountAndBusinessViewModel.() -> Unit =
    { start(CreateAccountAndBusinessViewModel.EntryDataObject()) }

private val createAccountStartB: @Composable CreateAccountAndBusinessViewModel.() -> Unit =
    { start(CreateAccountAndBusinessViewModel.EntryDataObject()) }

private val createAccountStartC: @Composable CreateAccountAndBusinessViewModel.() -> Unit =
    { start(CreateAccountAndBusinessViewModel.EntryDataObject()) }
