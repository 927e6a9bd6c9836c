/*
 * Supplies a single welcome screen preview built by the factory from a default entry data object.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.WelcomeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class WelcomePreviewProvider :
    BasePreviewProvider<WelcomeViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<WelcomeViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> WelcomeViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = WelcomeViewModel.EntryDataObject()
        )
    )

}
