/*
 * Supplies two mocked SelectorViewModel states for Compose previews. Both share the same title,
 * button text and six choices, so only the differences between them change what the previews show.
 * The first has no hint and no selected index. The second adds a hint and selects an item.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.SelectorViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.kmp.common.ui.pickers.SelectorParams

class SelectorPreviewProvider : BasePreviewProvider<SelectorViewModel>() {

    private val previewTitle = "Default Services Tax"
    private val previewHint = "hint"
    private val previewButtonText = "Ok"
    /**
     * The six labels are shared by both preview states, so changing this list changes both
     * previews.
     */
    private val previewChoices = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5", "Option 6")

    /**
     * Order of the sequence is the order the preview states are offered, and each supplier
     * configures its mocked view model through the receiver lambda.
     */
    override fun provideValues(factory: CommonPreviewProvider<SelectorViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> SelectorViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                title = previewTitle
                // The empty onValueUpdate lambda means selection changes in the preview go
                // nowhere.
                selectorParams =
                    SelectorParams(
                        items = previewChoices,
                        onValueUpdate = {},
                    )
                buttonText = previewButtonText
            },
            factory.getMockedViewModelSupplier {
                title = previewTitle
                // Only this second state sets a hint, so the two previews show the selector with
                // and without one.
                hint = previewHint
                selectorParams =
                    SelectorParams(
                        items = previewChoices,
                        selectedItemIndex = 4,
                        onValueUpdate = {},
                    )
                buttonText = previewButtonText
            },
        )
}
