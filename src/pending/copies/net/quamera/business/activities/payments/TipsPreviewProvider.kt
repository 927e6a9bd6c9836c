/*
 * Provides two mocked PosSettingsTipsViewModel states for Compose previews. In the first, tips are
 * enabled. In the second, tips are disabled and saving is turned off. Both show the same default
 * tip text and the same four tip options.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.payments.PosSettingsTipsViewModel
import net.quamera.common.ui.listings.ListingBasicOptionParams

class TipsPreviewProvider : QuameraPreviewProvider<PosSettingsTipsViewModel>() {

    /**
     * One shared list is added to each mocked view model. Its click handlers are empty, so tapping
     * an option in the preview does nothing.
     */
    private var tipsList = listOf(
        ListingBasicOptionParams(name = "0% (No Gratuity)", onClick = {}),
        ListingBasicOptionParams(name = "8%", onClick = {}),
        ListingBasicOptionParams(name = "25%", onClick = {}),
        ListingBasicOptionParams(name = "50%", onClick = {}),
    )

    /**
     * Each supplier in the sequence becomes one preview variant, in the order listed.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<PosSettingsTipsViewModel>
    ): Sequence<@Composable () -> PosSettingsTipsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            templateComposable = {
                tipsEnabled = true
                defaultTipRateText = "50%"
                listingSimpleParams.addAll(tipsList)
            }
        ),
        factory.getMockedViewModelSupplier(
            templateComposable = {
                tipsEnabled = false
                defaultTipRateText = "50%"
                isSaveEnabled = false
                listingSimpleParams.addAll(tipsList)
            }
        )
    )
}
