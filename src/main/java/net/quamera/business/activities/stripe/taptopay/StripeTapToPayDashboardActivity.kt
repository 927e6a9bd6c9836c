/*
 * Builds the Tap to Pay on Android dashboard screen in Compose from state held by
 * StripeTapToPayDashboardViewModel. The screen stacks a header with a back action, an optional
 * device support alert, an optional "available at checkout" alert, a scrollable list of steps and
 * a "learn more" button. Three view model flows drive the alerts and the step rows, and the screen
 * recomposes whenever any of them emits. Each step row takes its icon, tint and text style from
 * its own state, and a row with a click handler also gets a trailing chevron.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayDashboardViewModel
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawLeftLine
import net.quamera.common.ui.utils.toDp

class StripeTapToPayDashboardActivity : BaseComposeViewModelActivity<StripeTapToPayDashboardViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            StripeTapToPayDashboardPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> StripeTapToPayDashboardViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: StripeTapToPayDashboardViewModel) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // these values can lag while the screen is in the background.
        val supportAlertParams by viewModel.supportAlertParams.collectAsStateWithLifecycle()
        val showAlert by viewModel.showAvailableAtCheckoutAlert.collectAsStateWithLifecycle()
        val steps by viewModel.stepsList.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
        ) {
            Header(
                HeaderParams.createSimple(
                    stringResource(id = R.string.payments_and_checkout_tap_to_pay_on_android),
                    ClickableItem.Show {
                        backPressed()
                    },
                    stringResource(id = R.string.tap_to_pay_description),
                ),
            )

            // AnimatedContent keys on the whole params value, so any change animates between the
            // old and new alert, and a change to null animates the old alert out and leaves
            // nothing in its place.
            AnimatedContent(
                targetState = supportAlertParams,
                label = "AlertAnimation",
            ) { alertParams ->
                alertParams?.let { ShowAlert(it) }
            }

            // Visibility toggles with an enter and exit animation instead of popping in, and the
            // alert's space is released once it has gone.
            AnimatedVisibility(visible = showAlert) {
                AvailableAtCheckoutAlert()
            }

            // Called last among the weighted children so the list takes the height the header,
            // alerts and button leave; the button stays pinned below it.
            StepsList(steps = steps)

            SecondaryButton(
                text = stringResource(id = R.string.learn_more),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                onClick = { viewModel.onLearnMoreClicked() },
            )
        }
    }

    @Composable
    private fun ColumnScope.StepsList(steps: List<StripeTapToPayDashboardViewModel.StepListParams>) {
        // weight(1f) gives the LazyColumn a bounded height inside the Column, which it needs in
        // order to scroll, and lets it shrink when the alerts appear.
        LazyColumn(
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1f),
        ) {
            // No key is given, so rows are identified by position; reordering steps recomposes
            // rows rather than moving them.
            items(steps) { params ->
                Step(params)
            }
        }
    }

    @Composable
    private fun Step(params: StripeTapToPayDashboardViewModel.StepListParams) {
        // One state value supplies the text style, icon and tint together, so the three always
        // match for a given step.
        val state = params.checkedOnClick.content

        ListingBasic(
            ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = params.text,
                        style = state.textStyle,
                    ),
                ),
                startIcon = ClickableContent(
                    content = IconParams(
                        iconId = state.drawableRes,
                        iconTint = state.color,
                        backgroundParams = BackgroundParams.Color(
                            QuameraColor.BackgroundPrimary,
                            borderParams = BorderParams(),
                        ),
                    ),
                ),
                endIcon = params.checkedOnClick.onClick?.let {
                    // The chevron is built only when onClick is non-null, and the same handler is
                    // passed to the row below, so a step without a handler shows no chevron and
                    // does not respond to taps.
                    ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_chevron_right_large,
                        ),
                        onClick = it,
                    )
                },
                bottomLineVisible = false,
                onClick = params.checkedOnClick.onClick,
            ),
            Modifier
                // The line is drawn to the left of the content, past the step icon
                .drawLeftLine(
                    color = QuameraTheme.colors.borderPrimary,
                    paddingValues = PaddingValues(start = 20.sp.toDp() + 16.dp),
                )
                .padding(
                    horizontal = 16.dp,
                ),
        )
    }
}

/**
 * The device support alert, with 16 dp padding on every side.
 */
@Composable
private fun ShowAlert(params: AlertParams) {
    // Reached only from the AnimatedContent block, which filters out null params before calling
    // it.
    Alert(
        params = params,
        modifier = Modifier.padding(16.dp),
    )
}

/**
 * Tells that Tap to Pay can be used at checkout; padded horizontally only.
 */
@Composable
private fun AvailableAtCheckoutAlert() {
    // Has no vertical padding, so its spacing above and below comes from its neighbours in the
    // column.
    Alert(
        params = AlertParams(text = stringResource(R.string.tap_to_pay_available_at_checkout)),
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}
