/*
 * Shows the Google online booking state and lets the user connect, disconnect or open
 * restrictions, all driven by flows on OnlineBookingGoogleViewModel. MainContent collects four
 * flows: the optional box and the description choice fill a scrolling middle column, while two
 * visibility flags decide which buttons appear in a fixed bottom column. The restrictions button
 * is shown in every state. The measured height of the bottom column is stored in a remembered
 * state and passed to setSupportFABBottomMargin through a LaunchedEffect, and the scroll state is
 * shared with the support FAB's nested scroll connection. The description composables build their
 * rows through CustomListingBasicOption.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingGoogleViewModel
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBox
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

/**
 * Ties the base Compose activity to OnlineBookingGoogleViewModel and returns true from
 * shouldShowSupportFAB.
 */
class OnlineBookingGoogleActivity : BaseComposeViewModelActivity<OnlineBookingGoogleViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(OnlineBookingGooglePreviewProvider::class)
        viewModelSupplier: @Composable () -> OnlineBookingGoogleViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: OnlineBookingGoogleViewModel) {
        // Each flow is collected with lifecycle awareness, so collection pauses below the STARTED
        // state, and every new value recomposes this function.
        val boxParams by viewModel.boxParams.collectAsStateWithLifecycle()
        val descriptionType by viewModel.descriptionType.collectAsStateWithLifecycle()
        val enableButtonVisible by viewModel.enableButtonVisible.collectAsStateWithLifecycle()
        val disableButtonVisible by viewModel.disableButtonVisible.collectAsStateWithLifecycle()

        // Holds the bottom button column's height in pixels; it is 0 until the first layout pass,
        // and remember keeps it across recompositions.
        val fabBottomMargin = remember { mutableIntStateOf(0) }

        Column(
            modifier = getDefaultRootModifier(QuameraTheme.colors.backgroundTertiary)
        ) {
            Header(
                params = HeaderParams.createSimple(
                    stringResource(R.string.online_booking_google),
                    ClickableItem.Show(::backPressed)
                )
            )

            // The same scroll state goes to both nestedScroll and verticalScroll, so the FAB
            // connection sees exactly the scrolling this column performs.
            val scrollableState = rememberScrollState()

            // weight(1f) gives this column whatever height the header and the button column leave,
            // so the buttons stay at the bottom and only this part scrolls; the extra bottom
            // padding of FABOptionsHelper.VIEW_HEIGHT lets the last content scroll clear of the
            // FAB.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .nestedScroll(getSupportFABNestedScrollConnection(scrollableState))
                    .verticalScroll(scrollableState)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = FABOptionsHelper.VIEW_HEIGHT),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The box is left out entirely while boxParams is null.
                boxParams?.let { params ->
                    OnlineBookingBox(
                        params = params,
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }

                // Rebinding the delegated property to a local val allows the smart cast to
                // Enabled, which is needed to read description; Loading renders nothing.
                when (val descriptionType = descriptionType) {
                    is OnlineBookingGoogleViewModel.DescriptionType.Enabled -> {
                        DescriptionForEnabled(descriptionType.description)
                    }

                    OnlineBookingGoogleViewModel.DescriptionType.Disabled -> {
                        DescriptionForDisabled()
                    }

                    OnlineBookingGoogleViewModel.DescriptionType.DisabledAndCannotActivate -> {
                        DescriptionForDisabledAndCannotActivate()
                    }

                    OnlineBookingGoogleViewModel.DescriptionType.Loading -> Unit
                }
            }

            Column(
                modifier = Modifier
                    // The height of the bottom buttons lifts the support FAB above them
                    .onGloballyPositioned {
                        // Because this modifier comes before the paddings in the chain, the
                        // measured height includes them: for example, two 48 px buttons with 12 dp
                        // spacing at density 1 give 48 + 12 + 48 + 16 + 12 = 136 px.
                        fabBottomMargin.intValue = it.size.height
                    }
                    .padding(top = 16.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The connect button depends only on enableButtonVisible, independent of
                // descriptionType.
                if (enableButtonVisible) {
                    PrimaryButton(
                        text = stringResource(R.string.online_booking_google_connect),
                        onClick = viewModel::onEnableClicked
                    )
                }

                // The restrictions entry is shown in every state and carries a trailing arrow
                // icon.
                SecondaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = stringResource(R.string.online_booking_google_restrictions),
                        icon = IconParams(
                            iconId = R.drawable.control_right_arrow_small,
                            iconTint = QuameraColor.ContentSecondary,
                        )
                    ),
                    onClick = viewModel::onRestrictionsClicked
                )

                // Disconnect uses the Cancel secondary colour to set it apart from the
                // restrictions button above.
                if (disableButtonVisible) {
                    SecondaryButton(
                        text = stringResource(R.string.online_booking_google_disconnect),
                        color = ActionButtonParams.SecondaryColor.Cancel,
                        onClick = viewModel::onDisableClicked
                    )
                }
            }
        }

        // Keyed on the height, so the effect runs again after the first layout and whenever a
        // button appears or disappears and changes the column's size.
        LaunchedEffect(fabBottomMargin.intValue) { setSupportFABBottomMargin(fabBottomMargin.intValue) }
    }

    /**
     * Shows the text supplied by the Enabled state, centred, with 32 dp above and below.
     */
    @Composable
    private fun DescriptionForEnabled(
        description: String,
    ) {
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM,
        )
    }

    /**
     * Renders a heading followed by four step rows. The first row is bold with its icon made
     * invisible, so it reads as a title, and the last row has no divider.
     */
    @Composable
    private fun DescriptionForDisabled() {
        Text(
            text = stringResource(R.string.connectors_and_widgets_step_guide),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
            modifier = Modifier.padding(top = 16.dp)
        )

        // hideIcon keeps the icon slot so the text lines up with the rows below it.
        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_step_1),
            iconRes = R.drawable.control_right_arrow_small,
            hideIcon = true,
            textBold = true,
        )
        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_step_2),
            iconRes = R.drawable.control_right_arrow_small,
        )
        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_step_3),
            iconRes = R.drawable.control_right_arrow_small,
        )
        // The divider is dropped on the last row so the list does not end with a line.
        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_step_4),
            iconRes = R.drawable.control_right_arrow_small,
            bottomLineVisible = false,
        )
    }

    /**
     * Explains why activation is unavailable: a centred headline, a "why" label and three rows,
     * each with an info icon.
     */
    @Composable
    private fun DescriptionForDisabledAndCannotActivate() {
        Text(
            text = stringResource(R.string.online_booking_google_not_available_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.labelL,
        )

        Text(
            text = stringResource(R.string.online_booking_google_not_available_why),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )

        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_not_available_step_1),
            iconRes = R.drawable.control_info_circle_fill_off,
        )
        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_not_available_step_2),
            iconRes = R.drawable.control_info_circle_fill_off,
        )
        // As in the disabled list, the final row has no bottom line.
        CustomListingBasicOption(
            text = stringResource(R.string.online_booking_google_not_available_step_3),
            iconRes = R.drawable.control_info_circle_fill_off,
            bottomLineVisible = false,
        )
    }

    /**
     * Wraps ListingBasicOption for one line of text and an end icon on a white background with
     * default BorderParams, passing a null onClick. textBold switches the style from ParagraphM to
     * LabelM, hideIcon tints the icon white and bottomLineVisible controls the divider.
     */
    @Composable
    private fun CustomListingBasicOption(
        text: String,
        iconRes: Int,
        hideIcon: Boolean = false,
        textBold: Boolean = false,
        bottomLineVisible: Boolean = true,
    ) {
        // A single TextParams.Basic is the only text, so there is no secondary line.
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    TextParams.Basic(
                        text = text,
                        style = if (textBold) QuameraTextStyle.LabelM else QuameraTextStyle.ParagraphM,
                    )
                ),
                endIcon = (
                    IconParams(
                        iconId = iconRes,
                        // A hidden icon is drawn in the background colour
                        iconTint = if (hideIcon) QuameraColor.ContentWhite else QuameraColor.ContentSecondary,
                        backgroundParams = BackgroundParams.Color(
                            tint = QuameraColor.ContentWhite,
                            borderParams = BorderParams(),
                        ),
                    )
                ),
                bottomLineVisible = bottomLineVisible,
                onClick = null,
            ),
        )
    }

    /**
     * Enables the support FAB that getSupportFABNestedScrollConnection and
     * setSupportFABBottomMargin act on in MainContent.
     */
    override fun shouldShowSupportFAB() = true
}
