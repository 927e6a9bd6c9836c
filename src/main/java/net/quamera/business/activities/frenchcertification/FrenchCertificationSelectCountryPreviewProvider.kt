/*
 * Supplies preview data for the country picker as a sequence with one supplier. The factory builds
 * it from an empty configuration block, so exactly one preview renders with the mock's default
 * state.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationSelectCountryViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FrenchCertificationSelectCountryPreviewProvider :
    BasePreviewProvider<FrenchCertificationSelectCountryViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<FrenchCertificationSelectCountryViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> FrenchCertificationSelectCountryViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier {},
        )
    }
}
