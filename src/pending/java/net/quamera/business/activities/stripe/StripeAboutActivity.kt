package net.quamera.business.activities.stripe

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.ScrollState
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.stripe.StripeAboutViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

class StripeAboutActivity : BaseComposeViewModelActivity() {

    @Composable
    override fun MainContent(model: BaseViewModel) {
        // The base class hands over a BaseViewModel. This cast throws ClassCastException if the
        // activity is bound to any other view model type.
        MainContent(model as StripeAboutViewModel)
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAboutPreviewParameter::class) viewModelSupplier: @Composable () -> StripeAboutViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Typed entry point. It keeps the scroll state at its remembered default, while the previews
     * call MainContentWithScroll directly.
     */
    @Composable
    protected fun MainContent(viewModel: StripeAboutViewModel) {
        MainContentWithScroll(viewModel)
    }

    /**
     * The state is a parameter so a preview can pass a ScrollState that is already scrolled.
     * Normal rendering remembers its own state across recompositions.
     */
    @Composable
    private fun MainContentWithScroll(
        model: StripeAboutViewModel,
        state: ScrollState = rememberScrollState(),
    ) {
        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.Start,
        ) {
            // The header sits outside the scrolling column, so it stays pinned while the content
            // below scrolls.
            Header(
                params = HeaderParams.createSimple(
                    null,
                    ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )

            // Only this inner column scrolls. All marketing content, the button, the disclaimer
            // and the footer belong to it.
            Column(
                modifier = Modifier.verticalScroll(state),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.bcr_about_getting_paid_made_easy),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )

                // Chained padding modifiers add together, so this text gets 16dp above, 48dp below
                // and 32dp on each side.
                Text(
                    text = model.description,
                    modifier = Modifier.padding(top = 16.dp, bottom = 48.dp)
                        .padding(horizontal = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )

                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.stripe_about_image),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 92.dp),
                )

                Text(
                    text = stringResource(R.string.stripe_fully_integrated_solution),
                    modifier = Modifier.padding(bottom = 32.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                )

                MarketingBanners(model.moneyDescription)

                Text(
                    text = stringResource(R.string.stripe_about_choose),
                    modifier = Modifier.padding(bottom = 24.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingS,
                )

                ReadersComparisonLayout(
                    wisePosPrice = model.wisePosPrice,
                    m2Price = model.m2Price,
                )

                Image(
                    painter = painterResource(R.drawable.stripe_about_money),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 120.dp, bottom = 32.dp),
                )

                Text(
                    text = stringResource(R.string.stripe_about_no_costs),
                    modifier = Modifier.padding(bottom = 12.dp)
                        .padding(horizontal = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                )

                Text(
                    text = stringResource(R.string.stripe_about_no_costs_dsc),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                )

                RatesLayout(
                    rates = model.rates,
                    description = model.ratesDescription,
                )

                // The button, together with its surrounding padding, is left out entirely whenever
                // the view model provides no params.
                model.buttonParams?.let {
                    ActionButton(
                        params = it,
                        modifier = Modifier.padding(top = 12.dp, bottom = 24.dp)
                            .padding(horizontal = 16.dp),
                    )
                }

                Text(
                    text = model.disclaimer,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphS,
                )

                // Tagged spans in the footer text are drawn in the primary colour. Each click
                // passes its tag to the view model, which decides what to open.
                SpannedText(
                    params = SpannedTextParams(
                        text = model.footerText,
                        textAppearance = with(QuameraColor.ContentSecondary) {
                            SpannedTextParams.TextProperties(
                                color = this,
                                style = QuameraTextStyle.ParagraphS,
                            )
                        },
                        tagStyles = SpannedTextParams.ClickableTextProperties(
                            with(QuameraColor.ContentPrimary) {
                                SpannedTextParams.TextProperties(
                                    color = this,
                                    style = QuameraTextStyle.ParagraphS,
                                )
                            },
                            onTagClicked = { tag -> model.onFooterTagClicked(tag) },
                        ),
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                )
            }
        }
    }

    /**
     * This preview shows the lower part of the page. A tall canvas combined with a pre-scrolled
     * state brings the rates, the button and the footer into view.
     */
    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun StripeAboutPreviewScrolled() {
        MainContentWithScroll(
            model = StripeAboutPreviewParameter().values.first()(),
            state = ScrollState(PREVIEW_SCROLLED_VALUE),
        )
    }

    companion object {

        /**
         * The preview canvas height, in dp.
         */
        private const val PREVIEW_HEIGHT_DP = 2_000
        /**
         * The initial scroll position. ScrollState values are in pixels, not dp.
         */
        private const val PREVIEW_SCROLLED_VALUE = 3_000
    }
}
