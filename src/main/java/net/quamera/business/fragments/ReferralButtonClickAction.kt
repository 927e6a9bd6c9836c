/*
 * Handles a click on the referral button by logging the referral-clicked event, then running the
 * onClick callback carried by the given JalnolixUtils.ReferralButtonData.
 */
package net.quamera.business.fragments

import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.referral.JalnolixUtils

internal class ReferralButtonClickAction(
    private val fragment: ProfileFragment,
    private val referralButtonData: JalnolixUtils.ReferralButtonData,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REFERRAL_CLICKED)
        // Runs after tracking, so the event is recorded before the button's own action.
        referralButtonData.onClick.invoke()
    }
}
