/*
 * Gives Compose previews of the edit-rates screen one case: a mocked view model built by the
 * supplied factory with an empty configuration block, so no mocked values are overridden.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.checkout.PosSettingsEditRatesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PosSettingsEditRatesPreviewProvider : BasePreviewProvider<PosSettingsEditRatesViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<PosSettingsEditRatesViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> PosSettingsEditRatesViewModel> = with(factory) {
        sequenceOf(
            getMockedViewModelSupplier {
            },
        )
    }
}
