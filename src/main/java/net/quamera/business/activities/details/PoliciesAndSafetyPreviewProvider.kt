/*
 * Supplies one preview of PoliciesAndSafetyViewModel, started with a default entry data object and
 * backed by a mocked policies and safety request.
 */
package net.quamera.business.activities.details

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.details.PoliciesAndSafetyMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PoliciesAndSafetyPreviewProvider : BasePreviewProvider<PoliciesAndSafetyViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<PoliciesAndSafetyViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PoliciesAndSafetyViewModel> {
        // Only the requests resolver is given here. Unlike the business name provider, the entry
        // object is passed straight to the factory, not started in a viewModelInit block.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                PoliciesAndSafetyViewModel.EntryDataObject(),
                requestsResolver = with(PoliciesAndSafetyMocked) {
                    // with(PoliciesAndSafetyMocked) makes its extension callable on a fresh
                    // MockRequestsResolver.
                    MockRequestsResolver().mockPoliciesAndSafetyRequest()
                }
            )
        )
    }
}
