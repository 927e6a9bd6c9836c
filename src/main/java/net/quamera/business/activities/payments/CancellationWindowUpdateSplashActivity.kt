/*
 * Shows a full-screen Compose page where the user sees their current cancellation window and picks
 * a new one from a dropdown, then either applies the choice or puts it off. The view model's
 * content flow is read as lifecycle-aware state. The scrollable middle stays empty until that
 * content is non-null. The apply and remind-later buttons call straight into the view model, and
 * the header's close icon calls backPressed.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.CancellationWindowUpdateSplashViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.forms.Dropdown
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The base activity is parameterised with this view model type. Both MainContent overloads work
 * with that same type.
 */
class CancellationWindowUpdateSplashActivity :
    BaseComposeViewModelActivity<CancellationWindowUpdateSplashViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CancellationWindowUpdateSplashPreviewProvider::class)
        viewModelSupplier: @Composable () -> CancellationWindowUpdateSplashViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole layout from one view model. All user actions are handed back to it, and
     * this composable keeps no state of its own apart from the scroll position.
     */
    @Composable
    override fun MainContent(viewModel: CancellationWindowUpdateSplashViewModel) {
        // Reading .value makes this composable recompose on every new content emission. The value
        // can be null, so everything that depends on it is guarded below.
        val content = viewModel.content.collectAsStateWithLifecycle().value

        // The root modifier comes from the base activity. Children stack top to bottom: header,
        // scrollable body, then the two buttons.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close icon in the header's left slot calls backPressed rather than a view model
            // method, so leaving the page is handled by the activity.
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.cancellation_fee_window_update_title),
                    description = stringResource(R.string.cancellation_fee_window_update_description),
                    leftIcon = ClickableContent(
                        content = IconParams(iconId = R.drawable.control_close_large),
                        onClick = ::backPressed
                    )
                ),
            )

            // weight(1f) gives this column all height left over after the header and buttons. Only
            // this part scrolls, so the buttons stay at the bottom even when the content is tall.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // While content is null the body is blank, but both buttons are still drawn and
                // can still be tapped. The lambda parameter shadows the outer content, which is
                // non-null inside this block.
                content?.let { content ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                QuameraTheme.colors.backgroundSecondary,
                                RoundedCornerShape(12.dp)
                            )
                            .padding(16.dp)
                    ) {
                        // One row with a calendar icon. It pairs a fixed title string with the
                        // window text supplied by the view model.
                        ListingBasic(
                            params = ListingBasicParams(
                                verticalPadding = ListingVerticalPadding.Dp16,
                                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                                startIcon = ClickableContent(
                                    IconParams(
                                        iconId = R.drawable.calendar_cancel,
                                        iconTint = QuameraColor.Unspecified
                                    )
                                ),
                                mainTextsParams = TextsParams(
                                    line1 = TextParams.Basic(
                                        text = stringResource(R.string.cancellation_fee_window_update_current_window_title),
                                        style = QuameraTextStyle.ParagraphL
                                    )
                                ),
                                additionalTextsParams = TextsParams(
                                    line1 = TextParams.Basic(
                                        text = content.currentCancellationWindow,
                                        style = QuameraTextStyle.LabelL
                                    )
                                ),
                            )
                        )
                        // Fixed explanatory text, drawn inside the same rounded card and 16dp
                        // below the row.
                        Text(
                            text = stringResource(R.string.cancellation_fee_window_update_current_window_description),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphL,
                            modifier = Modifier.padding(top = 16.dp)
                        )
                    }

                    // Every option, the current selection and the change handling come in through
                    // dropdownParams. This screen only places the dropdown 24dp below the card.
                    Dropdown(
                        params = content.dropdownParams,
                        modifier = Modifier.padding(top = 24.dp)
                    )

                    // Secondary-coloured hint placed just 4dp under the dropdown, so it reads as
                    // part of it.
                    Text(
                        text = stringResource(R.string.cancellation_fee_window_update_window_selection_description),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphM,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }

            // Sits outside the weighted scroll column, so it is always visible. Tapping it goes
            // straight to the view model with no check on whether content has loaded.
            PrimaryButton(
                text = stringResource(R.string.cancellation_fee_window_update_button_apply),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                onClick = viewModel::onApplyClicked
            )
            // Centred horizontally, with 12dp bottom padding that ends the page. It defers the
            // change through onRemindMeLaterClicked instead of closing the page directly.
            TertiaryButton(
                text = stringResource(R.string.cancellation_fee_window_update_button_wait),
                color = ActionButtonParams.TertiaryColor.Black,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                onClick = viewModel::onRemindMeLaterClicked
            )

        }
    }
}
