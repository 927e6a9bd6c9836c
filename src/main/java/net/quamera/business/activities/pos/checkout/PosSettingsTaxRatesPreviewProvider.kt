/*
 * Gives Compose previews of the tax-rates screen one case: a mocked view model whose utils
 * resolver is replaced, so tax labels come from a simple local rule. Every other part of the mock
 * is left as it is.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.checkout.PosSettingsTaxRatesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PosSettingsTaxRatesPreviewProvider : BasePreviewProvider<PosSettingsTaxRatesViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<PosSettingsTaxRatesViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> PosSettingsTaxRatesViewModel> = with(factory) {
        sequenceOf(
            getMockedViewModelSupplier(
                utilsResolver = object : MockUtilsResolver() {
                    // Only this one call is overridden; the rest of MockUtilsResolver keeps its
                    // mocked behaviour.
                    override fun posUtilsGetTaxLabel(taxRate: PosTaxRate?): String {
                        // A rate shown as 8 becomes "8%", while a null tax rate or a null rate
                        // both fall back to "Tax Free".
                        return taxRate?.rate?.let { "$it%" } ?: "Tax Free"
                    }
                },
            ) {
            },
        )
    }
}
