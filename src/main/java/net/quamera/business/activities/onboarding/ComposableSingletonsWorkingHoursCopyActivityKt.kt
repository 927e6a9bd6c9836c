/*
 * Invokes the onClick of the second day's checkbox on a WorkingHoursCopyViewModel, without calling
 * start.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel

/**
 * Index 1 is the second entry, so dayCheckboxParams must hold at least two entries.
 */
internal val workingHoursCopySecondDayClickedPreviewInit: @Composable (WorkingHoursCopyViewModel) -> Unit = { viewModel ->
    (viewModel.dayCheckboxParams.value[1].checkBoxParams.onClick)()
}
