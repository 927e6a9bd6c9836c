package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel

// Simulates a click on the checkbox of the second day
private val workingHoursCopySecondDayClick: @Composable WorkingHoursCopyViewModel.() -> Unit = {
    dayCheckboxParams.value[1].checkBoxParams.onClick()
}
