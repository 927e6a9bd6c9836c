/*
 * Supplies preview data for the loyalty program start screen: one mocked view model supplier,
 * built from a default EntryDataObject by the factory that the base provider passes in.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramInitialViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class LoyaltyProgramInitialPreviewProvider : BasePreviewProvider<LoyaltyProgramInitialViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<LoyaltyProgramInitialViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> LoyaltyProgramInitialViewModel> {
        // The sequence has one element, so previews get exactly one view model variant; each added
        // entry adds a preview variant.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = LoyaltyProgramInitialViewModel.EntryDataObject(),
            ),
        )
    }
}
