/*
 * Builds two mocked tips-settings view models for Compose previews, each made by the factory's
 * supplier from a block that sets its fields. Both variants get the same four tip options and a
 * default rate text of "50%". The first has tips enabled; the second has tips disabled and saving
 * turned off.
 */
package net.quamera.business.activities.pos.checkout

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.checkout.PosSettingsTipsViewModel
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TipsPreviewProvider : BasePreviewProvider<PosSettingsTipsViewModel>() {

    /**
     * Each option has an empty click lambda, so tapping it in a preview does nothing. Both
     * suppliers append this same list to listingSimpleParams.
     */
    private var tipsList = listOf(
        ListingBasicOptionParams("0% (No Gratuity)") {},
        ListingBasicOptionParams("8%") {},
        ListingBasicOptionParams("25%") {},
        ListingBasicOptionParams("50%") {},
    )

    override fun provideValues(
        factory: CommonPreviewProvider<PosSettingsTipsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PosSettingsTipsViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            tipsEnabled = true
            defaultTipRateText = "50%"
            listingSimpleParams.addAll(tipsList)
        },
        factory.getMockedViewModelSupplier {
            tipsEnabled = false
            defaultTipRateText = "50%"
            // Only this variant sets saveEnabled, so the first variant keeps the mocked view
            // model's own value.
            saveEnabled = false
            listingSimpleParams.addAll(tipsList)
        }
    )
}
