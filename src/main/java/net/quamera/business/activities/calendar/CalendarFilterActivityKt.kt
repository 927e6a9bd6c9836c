/*
 * Renders one "select all" row for a calendar filter as a basic listing with a tri-state checkbox,
 * optionally led by a group icon avatar. The same onClick goes to both the checkbox and the whole
 * row, so tapping either one runs the caller's single action. The row keeps no state of its own,
 * so the caller must supply the checkbox value and update it after each click.
 */
package net.quamera.business.activities.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * The checkbox shows checked exactly as passed; the caller decides whether it is On, Off or
 * Indeterminate.
 */
@Composable
private fun SelectAllListing(
    avatarVisible: Boolean,
    checked: ToggleableState,
    onClick: () -> Unit
) {
    // The test tag lets UI tests find this row.
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            avatarParams = if (avatarVisible) {
                AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Icon(iconId = R.drawable.users_group_users_group),
                    style = AvatarParams.Style.BASIC
                )
            } else {
                // Without an avatar, the row shows only the label and the checkbox.
                null
            },
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(R.string.select_all),
                    style = QuameraTextStyle.LabelL
                )
            ),
            checkboxParams = TriStateCheckboxParams(
                value = checked,
                onClick = onClick
            ),
            onClick = onClick
        ),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("calendar_filter_select_all_listing")
    )
}
