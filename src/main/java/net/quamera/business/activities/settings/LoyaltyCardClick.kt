/*
 * Click callback for the loyalty card tile. It reports a click event under the LOYALTY_CARD
 * category, then navigates the activity to the loyalty program flow.
 */
package net.quamera.business.activities.settings

import net.quamera.business.mvvm.loyaltyprogram.LoyaltyProgramNavigatorViewModel
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName

private class LoyaltyCardClick(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            reportNextClickedActionEvent(categoryName = BizSettingsCategoryName.LOYALTY_CARD)
            navigateTo(another = LoyaltyProgramNavigatorViewModel.EntryDataObject())
        }
    }
}
