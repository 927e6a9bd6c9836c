/*
 * Builds DurationViewModel entry data from fixed strings. Callers pick the selector type, a preset
 * duration, and whether the hint and custom hint title are filled in or left null; with no
 * arguments the result is a one-selector entry at zero duration with neither hint.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.services

import net.quamera.kmp.business.onboarding.logic.utils.services.Hour
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel

internal object DurationMocked {

    fun getEntryDataObject(
        type: DurationViewModel.Type = DurationViewModel.Type.OneSelector(),
        predefinedDuration: PredefinedDuration = PredefinedDuration.ZERO,
        addHint: Boolean = false,
        addCustomHintTitle: Boolean = false,
    ) =
        DurationViewModel.EntryDataObject(
            title = TITLE,
            selectedDuration = predefinedDuration.value,
            type = type,
            hint = if (addHint) HINT else null,
            customHintTitle = if (addCustomHintTitle) CUSTOM_HINT_TITLE else null,
        )

    /**
     * Presets for the selected duration. ZERO is the default, so a caller that passes nothing gets
     * hour 0, minute 0.
     */
    enum class PredefinedDuration(val value: Hour) {
        ZERO(Hour(hour = 0, minute = 0)),
        FIVE_MIN(Hour(hour = 0, minute = 5)),
        ONE_HOUR_TEN_MINUTES(Hour(hour = 1, minute = 10)),
    }

    const val TITLE = "Title"
    const val HINT = "Hint"
    const val CUSTOM_HINT_TITLE = "Custom Hint Title"
}
