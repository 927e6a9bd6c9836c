package net.quamera.business.mvvm.base.mocks

import net.quamera.business.mvvm.MultiChoiceSelectorViewModel

object MultiChoiceSelectorMocked {
    const val HEADER_TEXT = "Choices"

    const val CHOICE_A = "Choice A"
    const val CHOICE_B = "Choice B"
    const val CHOICE_C = "Choice C"

    /**
     * Each choice uses its label as both id and title, so the ids stay distinct only while the
     * three constants differ. By default nothing is selected.
     */
    fun getSampleChoices(
        choiceASelected: Boolean = false,
        choiceBSelected: Boolean = false,
        choiceCSelected: Boolean = false
    ) = listOf(
        MultiChoiceSelectorViewModel.ChoiceData(
            id = CHOICE_A,
            title = CHOICE_A,
            isSelected = choiceASelected
        ),
        MultiChoiceSelectorViewModel.ChoiceData(
            id = CHOICE_B,
            title = CHOICE_B,
            isSelected = choiceBSelected
        ),
        MultiChoiceSelectorViewModel.ChoiceData(
            id = CHOICE_C,
            title = CHOICE_C,
            isSelected = choiceCSelected
        )
    )
}
