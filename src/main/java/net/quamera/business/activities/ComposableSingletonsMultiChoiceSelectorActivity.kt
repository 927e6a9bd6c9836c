/*
 * Two composable lambdas start a MultiChoiceSelectorViewModel under the header "Choices" with
 * sample choices from MultiChoiceSelectorMocked, differing only in the selection flags passed.
 */
package net.quamera.business.activities

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.MultiChoiceSelectorViewModel
import net.quamera.business.mvvm.base.mocks.MultiChoiceSelectorMocked

internal val multiChoiceSelectorMockSupplier: @Composable MultiChoiceSelectorViewModel.() -> Unit = {
    start(
        MultiChoiceSelectorViewModel.EntryDataObject(
            headerText = "Choices",
            choices = MultiChoiceSelectorMocked.getSampleChoices(),
        )
    )
}

/**
 * Sets choiceASelected and choiceCSelected to true, while multiChoiceSelectorMockSupplier passes
 * no flags, leaving all at their defaults.
 */
internal val multiChoiceSelectorSelectedMockSupplier: @Composable MultiChoiceSelectorViewModel.() -> Unit = {
    start(
        MultiChoiceSelectorViewModel.EntryDataObject(
            headerText = "Choices",
            // second flag keeps its default value
            choices = MultiChoiceSelectorMocked.getSampleChoices(choiceASelected = true, choiceCSelected = true),
        )
    )
}
