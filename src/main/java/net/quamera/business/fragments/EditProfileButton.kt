/*
 * Renders an icon-only medium secondary button that shows the edit drawable and has no text.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

@Composable
internal fun EditProfileButton(fragment: ProfileFragment, requester: FocusRequester) {
    // The click, remembered per fragment, calls the view model's cover photo navigation, the same
    // action as the add-cover button.
    SecondaryButton(
        content = ActionButtonParams.Content.Icon(icon = IconParams(R.drawable.control_edit)),
        size = ActionButtonParams.Size.Medium,
        onClick = remember(fragment) { { fragment.viewModel.navigateToCoverPhoto() } }
    )
}
