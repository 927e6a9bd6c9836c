package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel

// Simulates a click on the button of the second listed item
private val servicesHintsSecondItemClick: @Composable ServicesHintsViewModel.() -> Unit = {
    ((listState.value as ServicesHintsViewModel.State.Listing).items[1] as ServicesHintsViewModel.Item.ServiceHintParams).buttonParams.onClick()
}
