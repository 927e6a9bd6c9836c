/*
 * Supplies one mocked PosSettingsTaxRatesViewModel for Compose previews. The only override is a
 * tax-label resolver, and the template composable sets no state.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.payments.PosSettingsTaxRatesViewModel

class PosSettingsTaxRatesPreviewProvider: QuameraPreviewProvider<PosSettingsTaxRatesViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<PosSettingsTaxRatesViewModel>
    ): Sequence<@Composable () -> PosSettingsTaxRatesViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                mockUtilsResolver = object : MockUtilsResolver() {
                    override fun posUtilsGetTaxLabel(taxRate: PosTaxRate?): String {
                        // A rate of 8 yields "8%". A null tax rate or a null rate falls through to
                        // "Tax Free".
                        return "${taxRate?.rate?.let { "$it%" } ?: "Tax Free"}"
                    }
                },
                templateComposable = {}
            )
        )
    }
}
