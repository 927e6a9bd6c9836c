/*
 * A composable function object drawing a medium secondary button with only the edit icon; a click
 * has the profile fragment navigate to a new cover-photo entry object, the same destination as the
 * add-cover button.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import net.quamera.business.R
import net.quamera.business.mvvm.venuephotos.CoverPhotoViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.IconParams

internal class EditButtonContent(
    private val fragment: ProfileFragment,
) : @Composable (FocusRequester) -> Unit {

    @Composable
    override fun invoke(requester: FocusRequester) {
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(IconParams(R.drawable.control_edit)),
            size = ActionButtonParams.Size.Medium,
            onClick = {
                fragment.navigateTo(CoverPhotoViewModel.EntryDataObject())
            }
        )
    }

}
