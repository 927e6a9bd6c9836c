/*
 * Renders an icon-only medium secondary button with the show-password-on drawable. A click records
 * the preview in analytics and then opens the profile preview screen.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import net.quamera.business.R
import net.quamera.business.mvvm.profile.ProfilePreviewViewModel
import net.quamera.business.utils.analytics.features.businessmaintab.ProfileBusinessMainTabEventAction
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

@Composable
internal fun PreviewProfileButton(fragment: ProfileFragment, requester: FocusRequester) {
    SecondaryButton(
        content = ActionButtonParams.Content.Icon(
            icon = IconParams(R.drawable.control_show_password_on)
        ),
        size = ActionButtonParams.Size.Medium,
        onClick = remember(fragment) {
            {
                // Both reports run before navigation. The fragment's analytics resolver records
                // the preview first, then the view model logs the main-tab click event.
                fragment.analyticsResolver.reportPreviewProfile()
                fragment.viewModel.reportBusinessMainTabActionEvent(ProfileBusinessMainTabEventAction.PROFILE_PREVIEW_CLICKED)
                // Each click builds a fresh entry object with no arguments.
                fragment.navigateTo(ProfilePreviewViewModel.EntryDataObject())
            }
        }
    )
}
