/*
 * Supplies two mocked LoyaltyProgramViewModel suppliers for Compose previews, each built from a
 * default entry data object by the factory the base provider passes in. The second also hands the
 * factory a mock external tools resolver, so the same screen can be previewed under an experiment
 * variant.
 */
package net.quamera.business.activities.loyaltyprogram

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramViewModel
import net.quamera.business.utils.featuremanagement.Experiments

internal class LoyaltyProgramPreviewProvider : BasePreviewProvider<LoyaltyProgramViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> LoyaltyProgramViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = LoyaltyProgramViewModel.EntryDataObject()
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = LoyaltyProgramViewModel.EntryDataObject(),
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // Pins the share experiment to this variant name; the first supplier passes no
                    // resolver at all.
                    mockExperimentVariant(
                        Experiments.EXPERIMENT_SHARE_LOYALTY_PROGRAM,
                        "variant_A"
                    )
                },
            )
        )
    }

}
