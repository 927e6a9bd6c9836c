/*
 * Provides a fixed header and three choices, A, B and C, for multi-choice selector previews.
 */
package net.quamera.business.mvvm.base.mocks

import net.quamera.business.mvvm.MultiChoiceSelectorViewModel

object MultiChoiceSelectorMocked {
    const val HEADER_TEXT = "Choices"

    const val CHOICE_A = "Choice A"
    const val CHOICE_B = "Choice B"
    const val CHOICE_C = "Choice C"

    /**
     * Always returns the three choices in the order A, B, C. Each choice uses its constant as both
     * value and label, and each one is selected only if its own flag is true.
     */
    fun getSampleChoices(
        choiceASelected: Boolean = false,
        choiceBSelected: Boolean = false,
        choiceCSelected: Boolean = false
    ) = listOf(
        MultiChoiceSelectorViewModel.ChoiceData(
            value = CHOICE_A,
            label = CHOICE_A,
            selected = choiceASelected
        ),
        MultiChoiceSelectorViewModel.ChoiceData(
            value = CHOICE_B,
            label = CHOICE_B,
            selected = choiceBSelected
        ),
        MultiChoiceSelectorViewModel.ChoiceData(
            value = CHOICE_C,
            label = CHOICE_C,
            selected = choiceCSelected
        )
    )
}
