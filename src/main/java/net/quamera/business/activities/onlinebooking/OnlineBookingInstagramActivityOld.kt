/*
 * Shows Instagram setup instructions for online booking as a scrollable bottom sheet, backed by
 * OnlineBookingInstagramViewModelOld. The activity reads the subheader, the alert flag and four
 * step texts from the view model as lifecycle-aware state, so the sheet recomposes when any of
 * them changes. Steps 3, 4 and 6 come straight from string resources, while steps 1, 2, 5 and 7
 * come from the view model. Each step row is drawn by the private CustomListingBasicOption helper
 * at the end. The only action sent back to the view model is the "find out more" tap.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModelOld
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The generic argument ties the base activity to this view model type, and the two MainContent
 * overrides receive that type.
 */
class OnlineBookingInstagramActivityOld : BaseComposeViewModelActivity<OnlineBookingInstagramViewModelOld>() {

    /**
     * Passes the supplier on to the base class unchanged. The PreviewParameter annotation lets
     * Compose previews supply a view model from OnlineBookingInstagramPreviewProviderOld.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            OnlineBookingInstagramPreviewProviderOld::class
        ) viewModelSupplier: @Composable () -> OnlineBookingInstagramViewModelOld
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnlineBookingInstagramViewModelOld) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        // Reading through the delegated values makes this function recompose on each new emission.
        val subheaderText by viewModel.subheaderText.collectAsStateWithLifecycle()
        val showAlert by viewModel.showAlert.collectAsStateWithLifecycle()
        val step1Text by viewModel.step1Text.collectAsStateWithLifecycle()
        val step2Text by viewModel.step2Text.collectAsStateWithLifecycle()
        val step5Text by viewModel.step5Text.collectAsStateWithLifecycle()
        val step7Text by viewModel.step7Text.collectAsStateWithLifecycle()

        // The Done button and dismissing the sheet both call backPressed, so both close the screen
        // the same way.
        Sheet(
            SheetHeaderParams(
                SheetHeaderParams.Type.Done {
                    backPressed()
                }
            ),
            onDismiss = { backPressed() }
        ) {
            // One scroll state feeds both modifiers. nestedScroll sits outside verticalScroll so
            // that its connection receives the scroll deltas the column dispatches.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .nestedScroll(getSupportFABNestedScrollConnection(scrollState))
                    .verticalScroll(scrollState)
            ) {
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(id = R.string.instagram),
                        ClickableItem.Hide
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 16.dp,
                            bottom = 12.dp
                        ),
                    text = subheaderText,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary
                )
                // When the flag is false, the alert is left out of the layout entirely and takes
                // no space.
                if (showAlert) {
                    Alert(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        params = AlertParams(
                            text = stringResource(id = R.string.connectors_and_widgets_instagram_alert),
                            type = AlertParams.Type.Neutral
                        )
                    )
                }
                // Step 1 hides its bottom line because the link text and a separator follow it
                // instead.
                CustomListingBasicOption(
                    step1Text,
                    bottomLineVisible = false
                )
                // Modifier order sets the tap area. The start and end padding come before
                // noRippleClickable, so they lie outside the clickable region, while the top and
                // bottom padding after it lie inside.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 72.dp,
                            end = 16.dp
                        )
                        .noRippleClickable {
                            viewModel.onLearnMoreClicked()
                        }
                        .padding(
                            top = 4.dp,
                            bottom = 12.dp
                        ),
                    text = stringResource(id = R.string.online_booking_find_out_more),
                    style = QuameraTheme.typography.labelS,
                    color = QuameraTheme.colors.contentPrimary
                )
                Separator(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                )
                // From here on the rows mix dynamic texts from the view model with fixed resource
                // strings, all using the default visible bottom line.
                CustomListingBasicOption(
                    step2Text
                )
                CustomListingBasicOption(
                    stringResource(id = R.string.connectors_and_widgets_instagram_step_3)
                )
                CustomListingBasicOption(
                    stringResource(id = R.string.connectors_and_widgets_instagram_step_4)
                )
                CustomListingBasicOption(
                    step5Text
                )
                CustomListingBasicOption(
                    stringResource(id = R.string.connectors_and_widgets_instagram_step_6)
                )
                CustomListingBasicOption(
                    step7Text
                )
                // Adds extra scrollable space below the last step.
                Spacer(modifier = Modifier.height(64.dp))
            }
        }
    }

    /**
     * Turns on the support FAB whose nested scroll connection is attached to the column above.
     */
    override fun shouldShowSupportFAB() = true
}

/**
 * Every step row uses the same look: a small right arrow tinted in the secondary content colour on
 * a white background with a default border, and 16dp horizontal padding. No click handler is
 * passed, so the rows only display text. bottomLineVisible defaults to true and is turned off only
 * for step 1.
 */
@Composable
private fun CustomListingBasicOption(text: String, bottomLineVisible: Boolean = true) {
    ListingBasicOption(
        params = ListingBasicOptionParams(
            text = text,
            endIcon = (
                IconParams(
                    iconId = R.drawable.control_right_arrow_small,
                    iconTint = QuameraColor.ContentSecondary,
                    backgroundParams = BackgroundParams.Color(
                        tint = QuameraColor.ContentWhite,
                        borderParams = BorderParams(),
                    ),
                )
            ),
            bottomLineVisible = bottomLineVisible,
        ),
        Modifier.padding(horizontal = 16.dp)
    )
}
