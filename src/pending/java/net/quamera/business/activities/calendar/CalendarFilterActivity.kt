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
 * The select-all row of the calendar filter. Its checkbox is tri-state, so it can also show a
 * partial selection.
 */
@Composable
private fun SelectAllListing(
    avatarVisible: Boolean,
    checked: ToggleableState,
    onClick: () -> Unit,
) {
    // The row and its checkbox share the same onClick, so tapping either one has the same effect.
    // The test tag lets UI tests find this row.
    ListingBasic(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag(tag = "calendar_filter_select_all_listing"),
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            avatarParams = if (avatarVisible) {
                // The avatar params are set only when avatarVisible is true and are null
                // otherwise.
                AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Icon(
                        iconId = R.drawable.users_group_users_group
                    ),
                    style = AvatarParams.Style.Basic
                )
            } else null,
            checkboxParams = TriStateCheckboxParams(
                onClick = onClick,
                state = checked
            ),
            textContainer = TextsParams(
                firstText = TextParams.Basic(
                    text = stringResource(id = R.string.select_all),
                    textStyle = QuameraTextStyle.LabelL,
                )
            ),
            onClick = onClick,
        )
    )
}
