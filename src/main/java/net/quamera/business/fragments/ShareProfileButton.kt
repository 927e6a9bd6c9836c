/*
 * Renders a medium secondary button with the share-profile label and a share icon on its right. A
 * click logs a main-tab event and then opens the share profile screen.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import net.quamera.business.R
import net.quamera.business.mvvm.shareprofile.BaseShareProfileViewModel
import net.quamera.business.mvvm.shareprofile.ShareProfileViewModel
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

@Composable
internal fun ShareProfileButton(fragment: ProfileFragment, requester: FocusRequester) {
    // The click lambda is remembered per fragment, so it changes only when a different fragment is
    // passed.
    SecondaryButton(
        content = ActionButtonParams.Content.TextWithIconRight(
            text = stringResource(R.string.share_profile),
            icon = IconParams(R.drawable.control_share_2)
        ),
        size = ActionButtonParams.Size.Medium,
        onClick = remember(fragment) {
            {
                // The event is logged first, and navigation follows.
                fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.SHARE_PROFILE_CLICKED)
                // The entry data selects ShareProfile mode with the SHARE_FROM_PROFILE subdomain
                // type, so the share screen is told which entry point opened it.
                fragment.navigateTo(
                    ShareProfileViewModel.EntryDataObject(
                        BaseShareProfileViewModel.Mode.ShareProfile(SubdomainUtils.Type.SHARE_FROM_PROFILE)
                    )
                )
            }
        }
    )
}
