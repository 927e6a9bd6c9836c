/*
 * Supplies preview view models for the tax info screen. The single factory supplier gets an empty
 * configuration block, so one preview shows the mock's defaults.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationTaxInfoViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class FrenchCertificationTaxInfoPreviewProvider :
    BasePreviewProvider<FrenchCertificationTaxInfoViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<FrenchCertificationTaxInfoViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> FrenchCertificationTaxInfoViewModel> {
        // Add more getMockedViewModelSupplier entries here to preview extra states.
        return sequenceOf(
            factory.getMockedViewModelSupplier {},
        )
    }
}
