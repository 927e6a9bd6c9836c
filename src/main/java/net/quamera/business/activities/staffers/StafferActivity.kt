/*
 * Renders a staffer edit form as a Compose screen driven by StafferViewModel. MainContent collects
 * each of the view model's state flows with collectAsStateWithLifecycle and reads them here, so a
 * change to any one of them recomposes the form. Every input goes back to a view model handler
 * through a method reference, so state flows out of the view model and comes back only as events.
 * The layout is a header, a weighted scrolling column of fields, and a bottom row with the delete
 * and save actions that does not scroll. A nullable state hides its row entirely, and the private
 * helpers at the end build the repeated rows from the shared ListingBasic and TextFieldBasic
 * components.
 */
package net.quamera.business.activities.staffers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.staffers.StafferViewModel
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.DashedButton
import net.quamera.common.ui.buttons.DashedButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.forms.TextFieldPhoneNumber
import net.quamera.common.ui.forms.TextFieldPhoneNumberParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.graphics.RectangleShape
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.background
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Activity that shows the staffer form; the type argument fixes the view model type that both
 * MainContent overloads work with.
 */
class StafferActivity : BaseComposeViewModelActivity<StafferViewModel>() {

    /**
     * Test tag strings for UI tests; each is set through Modifier.testTag on one node so a test
     * can find that node with the same constant. The private helpers below write several of these
     * values as string literals instead of using the constants. Changing a value here therefore
     * needs the matching literal changed as well, or tests looking up the constant will not find
     * the node.
     */
    object EspressoTestTags {
        const val HEADER = "staffer_header"
        const val LIST = "staffer_list"
        const val AVAILABLE_FOR_CUSTOMER_BOOKING = "staffer_available_for_customer_booking"
        const val CHANGE_AVATAR = "staffer_change_avatar"
        const val ADD_AVATAR = "staffer_add_avatar"
        const val NAME = "staffer_name"
        const val EMAIL = "staffer_email"
        const val ACCESS_LEVEL = "staffer_access_level"
        const val PHONE = "staffer_phone"
        const val POSITION = "staffer_position"
        const val DESCRIPTION = "staffer_description"
        const val DESCRIPTION_HINT = "staffer_description_hint"
        const val SERVICES = "staffer_services"
        const val WORKING_HOURS = "staffer_working_hours"
        const val UPCOMING_TIME_OFF = "staffer_upcoming_time_off"
        const val INVITE_TO_QUAMERA = "staffer_invite_to_quamera"
        const val INVITE_TO_QUAMERA_HINT = "staffer_invite_to_quamera_hint"
        const val INVITE_AGAIN = "staffer_invite_again"
        const val DELETE = "staffer_delete"
        const val SAVE = "staffer_save"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(StafferPreviewProvider::class) viewModelSupplier: @Composable () -> StafferViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole screen from the view model's state. Each by-delegated value is a snapshot
     * of a StateFlow that is collected only while the lifecycle is at least STARTED, and reading
     * it here makes this function recompose when that flow emits.
     */
    @Composable
    override fun MainContent(viewModel: StafferViewModel) {
        val availableForCustomerBooking by
            viewModel.availableForCustomerBooking.collectAsStateWithLifecycle()
        val inviteToQuamera by viewModel.inviteToQuamera.collectAsStateWithLifecycle()
        val headerText by viewModel.headerText.collectAsStateWithLifecycle()
        val avatarUrl by viewModel.avatarUrl.collectAsStateWithLifecycle()
        val nameData by viewModel.nameData.collectAsStateWithLifecycle()
        val emailData by viewModel.emailData.collectAsStateWithLifecycle()
        val inviteAlertText by viewModel.inviteAlertText.collectAsStateWithLifecycle()
        val accessLevelListingParams by viewModel.accessLevelListingParams.collectAsStateWithLifecycle()
        val accessLevelErrorVisible by viewModel.accessLevelErrorVisible.collectAsStateWithLifecycle()
        val phoneData by viewModel.phoneData.collectAsStateWithLifecycle()
        val position by viewModel.position.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        val servicesListingParams by viewModel.servicesListingParams.collectAsStateWithLifecycle()
        val upcomingTimeOff by viewModel.upcomingTimeOff.collectAsStateWithLifecycle()
        val deleteButtonVisible by viewModel.deleteButtonVisible.collectAsStateWithLifecycle()
        val saveButtonContent by viewModel.saveButtonContent.collectAsStateWithLifecycle()

        // The scroll state is remembered at this level, outside the scrolling column, so the
        // effect below and the column share one instance and it survives recomposition.
        val scrollState = rememberScrollState()
        // Scrolls the form when the view model asks for it
        LaunchedEffect(key1 = Unit) {
            // Keyed on Unit, the effect starts once when MainContent enters composition and is
            // cancelled when it leaves, so the observer is not restarted on each recomposition.
            observeScrollToTop(viewModel, scrollState)
        }

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The back item is bound to the activity's own onBackPressed, not to a view model
            // handler; headerText is the only state the header reads.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    ClickableItem.Show(::onBackPressed),
                    headerText,
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
            )
            // weight(1f) gives this column all the height the header and the action row leave
            // over, so only the fields scroll while the actions stay at the bottom. Without the
            // weight the column would take its full content height and push the action row off
            // screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .testTag(EspressoTestTags.LIST),
            ) {
                // The toggle row appears only when the view model supplies a non-null Boolean;
                // null hides the row rather than showing it unchecked.
                availableForCustomerBooking?.let {
                    AvailableForCustomerBookingListing(
                        availableForCustomerBooking = it,
                        onAvailableForCustomerBookingChanged = viewModel::onAvailableForCustomerBookingChanged,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                    )
                }
                // Shadowing the delegated property with a local val gives a stable value, so the
                // null checks below can smart-cast it; a property read through a delegate cannot
                // be smart-cast.
                val avatarUrl = avatarUrl
                // An existing avatar shows the image with an edit badge and sends taps to
                // onChangePhotoClicked. The next block handles the null case, so exactly one of
                // the two controls is shown.
                if (avatarUrl != null) {
                    Avatar(
                        AvatarParams.ExtraLarge(
                            content = AvatarParams.AvatarContent.Image(
                                url = avatarUrl,
                                placeholder = { Image(painterResource(R.drawable.misc_photo), null) },
                            ),
                            style = AvatarParams.Style.BASIC,
                            additionalContent = AvatarParams.AdditionalContent.Button(
                                value = R.drawable.control_edit,
                            ),
                            onClick = viewModel::onChangePhotoClicked,
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                            .testTag(EspressoTestTags.CHANGE_AVATAR),
                    )
                }
                // With no URL, an 80 dp circular dashed Add button takes the avatar's place and
                // calls onAddPhotoClicked, a different handler from the change-photo one.
                if (avatarUrl == null) {
                    DashedButton(
                        params = DashedButtonParams(
                            text = stringResource(R.string.add),
                            shape = DashedButtonParams.Shape.CIRCLE,
                            image = R.drawable.misc_photo,
                            onClick = viewModel::onAddPhotoClicked,
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp)
                            .size(80.dp)
                            .testTag(EspressoTestTags.ADD_AVATAR),
                    )
                }
                SectionLabel(
                    R.string.staffer_quamera_account,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                )
                // Name and email each take their text and error from one state object, so a single
                // emission updates both, and ValidationState.forError builds the field's
                // validation state from that error.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = nameData.name,
                        label = stringResource(R.string.name),
                        validationState = FormLayoutParams.ValidationState.forError(nameData.error),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                            capitalization = KeyboardCapitalization.Words,
                        ),
                        onValueChange = viewModel::onNameChanged,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .testTag(EspressoTestTags.NAME),
                )
                // This is the only field on the form whose enabled flag is read from state, which
                // lets the view model lock the address while keeping it visible.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = emailData.email,
                        label = stringResource(R.string.email_address),
                        enabled = emailData.enabled,
                        validationState = FormLayoutParams.ValidationState.forError(emailData.error),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next,
                        ),
                        onValueChange = viewModel::onEmailChanged,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.EMAIL),
                )
                // A non-null inviteAlertText puts a warning alert under the email field; null
                // removes it.
                inviteAlertText?.let {
                    Alert(
                        params = AlertParams(
                            text = it,
                            type = AlertParams.Type.Warning,
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 12.dp),
                    )
                }
                // Null hides the invite row; otherwise the helper below shows either a toggle or
                // an invite-again button depending on which InviteToQuamera subtype the view model
                // chose.
                inviteToQuamera?.let {
                    InviteToQuamera(
                        inviteToQuamera = it,
                        onClick = viewModel::onInviteToQuameraClicked,
                        onHintClick = viewModel::onInviteToQuameraHintClicked,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                // The access-level listing and its error alert share one null check, so the error
                // can only appear when the listing is present. accessLevelErrorVisible drives the
                // alert with fadeIn and fadeOut only, with no expand or shrink.
                accessLevelListingParams?.let {
                    ListingBasic(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.ACCESS_LEVEL),
                    )
                    AnimatedVisibility(
                        visible = accessLevelErrorVisible,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // The error text is a fixed resource; the view model controls only whether
                        // it is visible, not what it says.
                        Alert(
                            params = AlertParams(
                                text = stringResource(R.string.staffer_access_level_error),
                                type = AlertParams.Type.Error,
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 12.dp, bottom = 12.dp),
                        )
                    }
                }
                SectionLabel(
                    R.string.staffer_more_details_optional,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                )
                // The prefix and the national number are held apart in phoneData. Tapping the
                // country code calls onPhonePrefixClicked instead of editing text, and the
                // autofill hint asks only for the national number, which matches that split.
                TextFieldPhoneNumber(
                    params = TextFieldPhoneNumberParams(
                        prefix = phoneData.prefix,
                        autofillTypes = listOf(ContentType.PhoneNumberNational),
                        baseParams = TextFieldBaseParams(
                            value = phoneData.phone,
                            label = stringResource(R.string.phone_number),
                            validationState = FormLayoutParams.ValidationState.forError(phoneData.error),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Next,
                            ),
                            onValueChange = viewModel::onPhoneChanged,
                        ),
                        onCountryCodeClicked = viewModel::onPhonePrefixClicked,
                    ),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.PHONE),
                )
                // Position carries no error: its validation state is always Normal with a fixed
                // bottom message, so the view model has no way to flag this field.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        value = position,
                        label = stringResource(R.string.onboarding_staffer_description),
                        validationState = FormLayoutParams.ValidationState.Normal(
                            bottomMessage = stringResource(R.string.privacy_settings_optional),
                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                            capitalization = KeyboardCapitalization.Words,
                        ),
                        onValueChange = viewModel::onPositionChanged,
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.POSITION),
                )
                // Description goes through its own row helper so that a hint icon can sit next to
                // a multi-line field.
                DescriptionTextFieldWithHint(
                    text = description,
                    onTextChange = viewModel::onDescriptionChanged,
                    onHintClick = viewModel::onDescriptionHintClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 12.dp),
                )
                // The services listing params are built whole in the view model; null hides the
                // listing.
                servicesListingParams?.let {
                    ListingBasic(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.SERVICES),
                    )
                }
                // Working hours is always shown. Upcoming time off, just below, appears only when
                // the view model provides text for it, and that text becomes the row's label.
                ListingWithChevron(
                    text = stringResource(R.string.working_hours),
                    onClick = viewModel::onWorkingHoursClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.WORKING_HOURS),
                )
                upcomingTimeOff?.let {
                    ListingWithChevron(
                        text = it,
                        onClick = viewModel::onUpcomingTimeOffClicked,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.UPCOMING_TIME_OFF),
                    )
                }
                // Keeps 36 dp of blank space after the last row, inside the scrolling area.
                Spacer(modifier = Modifier.height(36.dp))
            }
            // The action row sits outside the scrolling column, so delete and save stay visible at
            // every scroll position. When both are present, 16 dp separates them, and either one
            // may be absent.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 12.dp),
            ) {
                // Delete is an icon-only secondary button tinted ContentNegative, shown only while
                // deleteButtonVisible is true.
                if (deleteButtonVisible) {
                    SecondaryButton(
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(
                                iconId = R.drawable.misc_trash,
                                iconTint = QuameraColor.ContentNegative,
                            ),
                        ),
                        onClick = viewModel::onDeleteClicked,
                        modifier = Modifier
                            .testTag(EspressoTestTags.DELETE),
                    )
                }
                // The save button's content comes whole from the view model as an
                // ActionButtonParams.Content, so the view model decides what the button shows.
                // Null removes the button, leaving the row with only delete or with nothing.
                saveButtonContent?.let {
                    ActionButton(
                        params = ActionButtonParams(
                            content = it,
                            type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                            size = ActionButtonParams.Size.Large,
                            onClick = viewModel::onSaveClicked,
                        ),
                        modifier = Modifier
                            .testTag(EspressoTestTags.SAVE),
                    )
                }
            }
        }
    }
}

/**
 * Single row with a label and a toggle bound to availableForCustomerBooking. The toggle reports
 * the new value through the callback, which defaults to an empty lambda, so a caller that omits it
 * gets a toggle that changes nothing.
 */
@Composable
private fun AvailableForCustomerBookingListing(
    modifier: Modifier = Modifier,
    availableForCustomerBooking: Boolean,
    onAvailableForCustomerBookingChanged: (Boolean) -> Unit = {}
) {
    // The test tag literal added below equals EspressoTestTags.AVAILABLE_FOR_CUSTOMER_BOOKING and
    // is applied to the modifier passed in by the caller.
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(id = R.string.resource_available_for_booking),
                    style = QuameraTextStyle.ParagraphM
                )
            ),
            toggleParams = ToggleParams(checked = availableForCustomerBooking, onCheckedChange = onAvailableForCustomerBookingChanged)
        ),
        modifier = modifier.testTag("staffer_available_for_customer_booking")
    )
}

/**
 * Shows, in one row with a bottom line, either a toggle for the Invite state or an invite-again
 * button for InviteAgain, followed by a help icon. Both branches report through onClick: the
 * toggle passes its new checked value, and the button always passes false.
 */
@Composable
private fun InviteToQuamera(
    modifier: Modifier = Modifier,
    inviteToQuamera: StafferViewModel.InviteToQuamera,
    onClick: (checked: Boolean) -> Unit,
    onHintClick: () -> Unit
) {
    // inviteAgain decides whether conditional adds 12 dp of bottom padding to the row. In the
    // Invite state the row gets no extra padding, because the listing fills the row itself.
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
                // bottomLineVisible is false because the enclosing Row already draws a line, so
                // keeping it would draw two lines. weight(1F) lets the listing fill the width left
                // of the help icon, and its literal test tag equals
                // EspressoTestTags.INVITE_TO_QUAMERA.
                ListingBasic(
                    params = ListingBasicParams(
                        verticalAlign = ListingBasicParams.VerticalAlign.Center,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(id = R.string.staffer_invite),
                                style = QuameraTextStyle.LabelM
                            )
                        ),
                        toggleParams = ToggleParams(checked = inviteToQuamera.checked, onCheckedChange = onClick),
                        bottomLineVisible = false
                    ),
                    modifier = Modifier
                        .weight(1F)
                        .testTag("staffer_invite_to_quamera")
                )
            }
            is StafferViewModel.InviteToQuamera.InviteAgain -> {
                // The button reuses the toggle's callback with a fixed false. The tag literal
                // matches EspressoTestTags.INVITE_AGAIN.
                SecondaryButton(
                    text = stringResource(id = R.string.import_and_invite_customer_invite_again),
                    modifier = Modifier.testTag("staffer_invite_again"),
                    size = ActionButtonParams.Size.Medium,
                    onClick = { onClick(false) }
                )
                // Takes the leftover width so the help icon ends up at the right edge, in the same
                // place as in the Invite branch.
                Spacer(modifier = Modifier.weight(1F))
            }
        }
        // The help icon is shared by both states and always calls onHintClick; its tag literal
        // matches EspressoTestTags.INVITE_TO_QUAMERA_HINT.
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

/**
 * Multi-line description field, at least two lines with sentence capitalization, with a help icon
 * to its right. The text comes in through text and leaves only through onTextChange, so the view
 * model owns the value.
 */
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
        // weight(1F) gives the field all the width the icon and the 12 dp gap leave; the tag
        // literal matches EspressoTestTags.DESCRIPTION.
        TextFieldBasic(
            modifier = Modifier
                .weight(1F)
                .testTag("staffer_description"),
            params = TextFieldBaseParams(
                value = text,
                onValueChange = onTextChange,
                label = stringResource(id = R.string.description),
                validationState = FormLayoutParams.ValidationState.Normal(bottomMessage = stringResource(id = R.string.privacy_settings_optional)),
                singleLine = false,
                minLines = 2,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                )
            )
        )
        // Because the Row aligns to Top, the icon stays 20 dp below the field's top as the field
        // grows past two lines; its tag literal matches EspressoTestTags.DESCRIPTION_HINT.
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

/**
 * Tappable listing row with one text and a chevron at the end. The action is passed as the
 * listing's onClick, and the caller's modifier is passed through unchanged so call sites can set
 * the test tag.
 */
@Composable
private fun ListingWithChevron(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    ListingBasic(
        params = ListingBasicParams(
            mainTextsParams = TextsParams(line1 = TextParams.Basic(text = text, style = QuameraTextStyle.ParagraphL)),
            endIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary
                )
            ),
            onClick = onClick
        ),
        modifier = modifier
    )
}

/**
 * Section heading drawn as a band tinted BackgroundSecondary with 16 dp of padding around the
 * label. Both callers pass fillMaxWidth, so the band spans the form's width.
 */
@Composable
private fun SectionLabel(
    @StringRes labelId: Int,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier
            .background(
                BackgroundParams.Color(
                    tint = QuameraColor.BackgroundSecondary,
                    shape = RectangleShape
                )
            )
            .padding(16.dp),
        text = stringResource(id = labelId),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.labelM
    )
}
