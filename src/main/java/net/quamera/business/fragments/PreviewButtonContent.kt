/*
 * A composable function object drawing a medium secondary button with only the show-password icon;
 * a click first reports a profile preview through the fragment's analytics resolver, then has the
 * fragment navigate to a new profile-preview entry object.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.business.R
import net.quamera.business.mvvm.profile.ProfilePreviewViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

internal class PreviewButtonContent(
    private val fragment: ProfileFragment
) : @Composable (FocusRequester) -> Unit {

    @Composable
    override fun invoke(requester: FocusRequester) {
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(IconParams(R.drawable.control_show_password_on)),
            size = ActionButtonParams.Size.Medium,
            onClick = {
                fragment.analyticsResolver.reportPreviewProfile()
                fragment.navigateTo(ProfilePreviewViewModel.EntryDataObject())
            }
        )
    }

}
