/*
 * Supplies the two mocked consent dialog view models shown in previews. The factory builds each
 * one from the same long consent text. They differ only in their init action from
 * ConsentDialogPreviewActions, which reports scroll position one of two or one of one.
 */
package net.quamera.business.activities.consents

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.consents.ConsentDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Typed to ConsentDialogViewModel, so the factory passed in builds suppliers for that view model.
 */
internal class ConsentDialogPreviewProvider : BasePreviewProvider<ConsentDialogViewModel>() {

    /**
     * The consent text is ten copies of one sentence joined with single spaces, which gives both
     * previews the same long body.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ConsentDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ConsentDialogViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ConsentDialogViewModel.EntryDataObject(
                consent = List(10) {
                    "By confirming, I consent to receive electronic records and agree to receiving text messages and voice calls from Example Company."
                }.joinToString(" ")
            ),
            viewModelInit = ConsentDialogPreviewActions.scrollPositionOneOfTwo
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = ConsentDialogViewModel.EntryDataObject(
                consent = List(10) {
                    "By confirming, I consent to receive electronic records and agree to receiving text messages and voice calls from Example Company."
                }.joinToString(" ")
            ),
            viewModelInit = ConsentDialogPreviewActions.scrollPositionOneOfOne
        ),
    )

}
