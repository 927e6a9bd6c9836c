package net.quamera.business.activities.staffers

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.staffers.StafferViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.background
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawBottomLine

/**
 * The switch is driven only by availableForCustomerBooking, and the default callback does nothing,
 * so the toggle only changes once the caller passes a handler and feeds back the new value.
 */
@Composable
private fun AvailableForCustomerBookingListing(
    modifier: Modifier = Modifier,
    availableForCustomerBooking: Boolean,
    onAvailableForCustomerBookingChanged: (Boolean) -> Unit = {}
) {
    ListingBasic(
        params = ListingBasicParams(
            alignVertical = ListingBasicParams.VerticalAlign.Center,
            texts = TextsParams(
                primary = TextParams.Basic(
                    text = stringResource(id = R.string.resource_available_for_booking),
                    style = QuameraTextStyle.ParagraphM
                )
            ),
            actionSwitch = ToggleParams(checked = availableForCustomerBooking, onCheckedChange = onAvailableForCustomerBookingChanged)
        ),
        modifier = modifier.testTag("staffer_available_for_customer_booking")
    )
}

@Composable
private fun InviteToQuamera(
    modifier: Modifier = Modifier,
    inviteToQuamera: StafferViewModel.InviteToQuamera,
    onClick: (checked: Boolean) -> Unit,
    onHintClick: () -> Unit
) {
    // Only the invite-again state gets 12dp of bottom padding, between the button and the line
    // drawn under the row.
    val inviteAgain = inviteToQuamera is StafferViewModel.InviteToQuamera.InviteAgain
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
            .conditional(inviteAgain, Modifier.padding(bottom = 12.dp)),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The `when` has one branch per state, so adding a subtype of InviteToQuamera needs a
        // branch here.
        when (inviteToQuamera) {
            is StafferViewModel.InviteToQuamera.Invite -> {
                ListingBasic(
                    params = ListingBasicParams(
                        alignVertical = ListingBasicParams.VerticalAlign.Center,
                        texts = TextsParams(
                            primary = TextParams.Basic(
                                text = stringResource(id = R.string.staffer_invite),
                                style = QuameraTextStyle.LabelM
                            )
                        ),
                        actionSwitch = ToggleParams(checked = inviteToQuamera.checked, onCheckedChange = onClick),
                        showDivider = false
                    ),
                    modifier = Modifier
                        .weight(1F)
                        .testTag("staffer_invite_to_quamera")
                )
            }
            is StafferViewModel.InviteToQuamera.InviteAgain -> {
                // The button reports false through the same callback the switch uses, so the
                // handler can't tell a button press from switching the toggle off by the argument
                // alone.
                SecondaryButton(
                    title = stringResource(id = R.string.import_and_invite_customer_invite_again),
                    modifier = Modifier.testTag("staffer_invite_again"),
                    size = ActionButtonParams.Size.Medium,
                    onClick = { onClick(false) }
                )
                // The button has no weight, so this spacer takes the leftover width and keeps the
                // hint icon at the row's end in both states.
                Spacer(modifier = Modifier.weight(1F))
            }
        }
        Icon(
            painter = painterResource(id = R.drawable.control_help_circle),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onHintClick)
                .testTag("staffer_invite_to_quamera_hint"),
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}

@Composable
private fun DescriptionTextFieldWithHint(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    onHintClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        TextFieldBasic(
            modifier = Modifier
                .weight(1F)
                .testTag("staffer_description"),
            base = TextFieldBaseParams(
                text = text,
                onTextChange = onTextChange,
                label = stringResource(id = R.string.description),
                validationState = FormLayoutParams.ValidationState.Normal(text = stringResource(id = R.string.privacy_settings_optional)),
                singleLine = false,
                minLines = 2,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                )
            )
        )
        Icon(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(24.dp)
                .clickable(onClick = onHintClick)
                .testTag("staffer_description_hint"),
            painter = painterResource(id = R.drawable.control_help_circle),
            contentDescription = null,
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}

@Composable
private fun ListingWithChevron(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The whole listing handles the click, and the chevron is drawn at its end.
    ListingBasic(
        params = ListingBasicParams(
            texts = TextsParams(primary = TextParams.Basic(text = text, style = QuameraTextStyle.ParagraphL)),
            contentEnd = ClickableContent(
                IconParams(
                    iconRes = R.drawable.control_chevron_right_small,
                    color = QuameraColor.ContentPrimary
                )
            ),
            onClick = onClick
        ),
        modifier = modifier
    )
}

@Composable
private fun SectionLabel(
    @StringRes labelId: Int,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier
            .background(
                BackgroundParams.Color(
                    color = QuameraColor.BackgroundSecondary,
                    shape = RectangleShape
                )
            )
            .padding(16.dp),
        text = stringResource(id = labelId),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelM
    )
}
