/*
 * Supplies Compose preview instances of the awards intro view model. The factory builds one mocked
 * view model supplier whose setup block calls start with a default entry data object, and that
 * supplier is returned as a single-element sequence.
 */
package net.quamera.business.activities.digitalflyers

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.digitalflyers.QuameraAwardsIntroViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class QuameraAwardsIntroPreviewProvider : BasePreviewProvider<QuameraAwardsIntroViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<QuameraAwardsIntroViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> QuameraAwardsIntroViewModel> = sequenceOf(
            factory.getMockedViewModelSupplier { start(QuameraAwardsIntroViewModel.EntryDataObject()) },
    )
}
