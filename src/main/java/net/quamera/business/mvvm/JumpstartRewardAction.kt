/*
 * Shows the jumpstart reward congratulations dialog. It logs the screen opening, then builds a
 * confirm dialog whose paragraph depends on the business status. It then reports the modal as
 * viewed, using the flags from the response. The dialog's single button opens the subscription
 * screen.
 */
package net.quamera.business.mvvm

import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.jumpstart.JumpstartResponse
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.ui.utils.CircleModalIconParams

private class JumpstartRewardAction(
    private val viewModel: LoggedInUserNavigatorViewModel,
    private val response: JumpstartResponse,
) : () -> Unit {

    override fun invoke() {
        viewModel.analyticsResolver.screenOpen(SegmentScreen.JUMPSTART_CHALLENGE_CONGRATULATIONS)
        viewModel.navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                    type = CircleModalIconParams.Type.Violet,
                ),
                header = viewModel.getString(R.string.jumpstart_reward_title),
                paragraph = run {
                    // Only TRIAL and PAID businesses get a description; any other status leaves
                    // the paragraph empty.
                    when (viewModel.businessDetails.status) {
                        BusinessStatus.TRIAL -> viewModel.getString(R.string.jumpstart_reward_description_trial)
                        BusinessStatus.PAID -> viewModel.getString(R.string.jumpstart_reward_description_subscription)
                        else -> ""
                    }
                },
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = viewModel.getString(R.string.jumpstart_reward_button),
                    onClick = {
                        viewModel.navigateTo(
                            SubscriptionViewModel.EntryDataObject(),
                        )
                    },
                )
            )
        )
        // This runs right after navigation is requested, not when the dialog is dismissed; null
        // viewed flags are sent as an empty set, and duplicate flags collapse.
        viewModel.requestJumpstartRewardModalViewed(response.viewedFlags?.toSet() ?: setOf())
    }
}
