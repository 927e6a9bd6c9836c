/*
 * Renders the venue join/leave screen and sends every user action back to
 * JoinOrLeaveVenueViewModel. The cover image, venue name, address and room text are observed as
 * flows, so the layout redraws whenever the view model updates them. Header text, button labels
 * and the edit-button flag are read as plain properties on each recomposition. Button taps, back
 * presses and room edits all go to view model methods, and the screen keeps no state of its own.
 */
package net.quamera.business.activities.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.venue.JoinOrLeaveVenueViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

/**
 * Hosts the screen in an activity, and the base class is typed to the view model it renders.
 */
class JoinOrLeaveVenueActivity : BaseComposeViewModelActivity<JoinOrLeaveVenueViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(JoinOrLeaveVenuePreviewProvider::class) viewModelSupplier: @Composable () -> JoinOrLeaveVenueViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: JoinOrLeaveVenueViewModel) {
        // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED, so
        // flow updates stop while the screen is in the background and resume when it returns.
        val coverImage by viewModel.coverImage.collectAsStateWithLifecycle()
        val venueName by viewModel.venueName.collectAsStateWithLifecycle()
        val venueAddress by viewModel.venueAddress.collectAsStateWithLifecycle()
        val roomText by viewModel.roomText.collectAsStateWithLifecycle()

        // The root column uses the base class's default modifier, so this screen gets the same
        // outer layout as other screens built on that base.
        Column(modifier = getDefaultRootModifier()) {

            Header(
                HeaderParams.createComplex(
                    title = viewModel.headerText,
                    description = viewModel.headerDescription,
                    leftIcon = ClickableContent(
                        IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        viewModel::backPressed
                    ),
                    progressBarParams = viewModel.headerProgressBarParams
                )
            )

            // Holds the venue card, the room field and the action buttons, stacked top to bottom
            // in declaration order.
            Column(modifier = Modifier.fillMaxWidth()) {
                // Venue cover image, name and address
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(QuameraTheme.colors.backgroundSecondary)
                ) {
                    // A null cover is turned into an empty string, so `ImageSource.Url` always
                    // gets a non-null value. The 1.5 aspect ratio sets height to two-thirds of
                    // width, so a card 360dp wide is 240dp tall. The example cover drawable is
                    // passed as the placeholder.
                    ImageFromSource(
                        ImageSource.Url(coverImage ?: ""),
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f),
                        contentScale = ContentScale.Crop,
                        placeholder = { Image(painterResource(R.drawable.example_cover), contentDescription = null) }
                    )

                    // Box draws its children in order, so this button is drawn after the image and
                    // sits on top of it in the top-right corner. It appears only while
                    // `editButtonVisible` is true.
                    if (viewModel.editButtonVisible) {
                        SecondaryButton(
                            text = stringResource(R.string.umbrella_edit_venue),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(12.dp),
                            size = ActionButtonParams.Size.Small,
                            onClick = viewModel::onEditClicked
                        )
                    }

                    // Fades from transparent to a black overlay along the card's bottom edge. This
                    // keeps the white name and address readable over light or busy cover photos.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        QuameraTheme.colors.transparent,
                                        QuameraTheme.colors.backgroundBlackOverlay
                                    )
                                )
                            )
                            .padding(16.dp)
                    ) {
                        Text(
                            text = venueName,
                            color = QuameraTheme.colors.contentWhite,
                            style = QuameraTheme.typography.headingM
                        )
                        // The top padding separates the address from the name within the gradient
                        // strip.
                        Text(
                            text = venueAddress,
                            modifier = Modifier.padding(top = 8.dp),
                            color = QuameraTheme.colors.contentWhite,
                            style = QuameraTheme.typography.paragraphS
                        )
                    }
                }

                // Room text field
                TextFieldBasic(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    params = TextFieldBaseParams(
                        value = roomText,
                        label = stringResource(R.string.company_info_business_venue_your_room),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                        onValueChange = viewModel::onRoomTextChanged
                    )
                )

                // A weighted Spacer takes the leftover vertical space in the column, which pushes
                // the buttons below it toward the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Join button
                PrimaryButton(
                    text = viewModel.joinButtonText,
                    onClick = viewModel::onJoinClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                )

                // Create location button
                viewModel.createLocationButtonText?.let {
                    // Shown only when `createLocationButtonText` is non-null. A null label removes
                    // the button, and the leave button then moves up into its place.
                    SecondaryButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 12.dp),
                        text = it,
                        onClick = viewModel::onCreateLocationClicked
                    )
                }

                // Leave button
                viewModel.leaveButtonText?.let {
                    // Like the create-location button, this appears only when the view model
                    // supplies a label. Tapping it calls `onLeaveClicked`.
                    SecondaryButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 12.dp),
                        text = it,
                        onClick = viewModel::onLeaveClicked
                    )
                }
            }
        }
    }
}
