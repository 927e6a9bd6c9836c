/*
 * Handles a click on the refer-a-friend banner by recording a referral-clicked event on the
 * fragment's view model. It then passes the fragment's cache and utils resolvers to ReferralUtils
 * to handle the click.
 */
package net.quamera.business.fragments

import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.business.utils.referral.ReferralUtils

internal class ReferAFriendBannerClickAction(private val fragment: ProfileFragment) : () -> Unit {

    override fun invoke() {
        // Logs the same REFERRAL_CLICKED action as ReferralButtonClickAction.
        fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.REFERRAL_CLICKED)
        ReferralUtils.handleOnReferAFriendBannerClicked(
            cacheResolver = fragment.cacheResolver,
            utilsResolver = fragment.utilsResolver
        )
    }
}
