/*
 * Provides two preview states of StripeTapToPayCelebrateDialogViewModel that differ only in the
 * promotion text passed to start. Each supplier starts the view model inside the factory's init
 * lambda, so the entry data is in place before the preview reads it.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayCelebrateDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StripeTapToPayCelebrateDialogPreviewProvider : BasePreviewProvider<StripeTapToPayCelebrateDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StripeTapToPayCelebrateDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StripeTapToPayCelebrateDialogViewModel> {
        // Order is with text first, then without; both use the same factory.
        return sequenceOf(
            startViewModel(withAdditionalText = true, factory),
            startViewModel(withAdditionalText = false, factory),
        )
    }

    /**
     * The trailing lambda runs with the view model as receiver, which is why start is called
     * without a qualifier.
     */
    private fun startViewModel(
        withAdditionalText: Boolean,
        factory: CommonPreviewProvider<StripeTapToPayCelebrateDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): @Composable () -> StripeTapToPayCelebrateDialogViewModel = factory.getMockedViewModelSupplier {
        // The false case passes an empty string, not null, so both states build EntryDataObject
        // the same way and only the text content changes.
        start(
            data = StripeTapToPayCelebrateDialogViewModel.EntryDataObject(
                promotionText = if (withAdditionalText) "<b>Check out the feature for free!</b> 3 First transactions will not be charged any fee." else "",
            ),
        )
    }
}
