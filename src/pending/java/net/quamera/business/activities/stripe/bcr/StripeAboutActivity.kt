package net.quamera.business.activities.stripe.bcr

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stripe.bcr.StripeAboutViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

class StripeAboutActivity : BaseComposeViewModelActivity() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAboutPreviewParameter::class) viewModelSupplier: @Composable () -> StripeAboutViewModel
    ) {
        // The PreviewParameter annotation lets preview tooling supply view models from
        // StripeAboutPreviewParameter. At runtime the call goes to the base class unchanged.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: StripeAboutViewModel,
    ) {
        MainContentWithScroll(model = viewModel)
    }

    /**
     * The scroll state is a parameter so that a caller can pass in a state that is already
     * scrolled. Normal screens use the remembered default, which starts at the top.
     */
    @Composable
    private fun MainContentWithScroll(
        model: StripeAboutViewModel,
        state: ScrollState = rememberScrollState(),
    ) {
        // The header sits outside the scrolling column, so it stays fixed while the content
        // beneath it scrolls.
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            Header(
                params = HeaderParams.createSimple(
                    null,
                    ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )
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
                // The two padding calls add up. The first gives 16 dp above and 48 dp below, and
                // the second adds 32 dp on each side.
                Text(
                    text = model.description,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 48.dp)
                        .padding(horizontal = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.stripe_about_image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 92.dp),
                )
                Text(
                    text = stringResource(R.string.stripe_fully_integrated_solution),
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                )
                MarketingBanners(
                    text = model.moneyDescription,
                )
                Text(
                    text = stringResource(R.string.stripe_about_choose),
                    modifier = Modifier
                        .padding(bottom = 24.dp)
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
                    painter = painterResource(id = R.drawable.stripe_about_money),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 120.dp, bottom = 32.dp),
                )
                Text(
                    text = stringResource(R.string.stripe_about_no_costs),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,
                )
                Text(
                    text = stringResource(R.string.stripe_about_no_costs_dsc),
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                )
                RatesLayout(
                    rates = model.rates,
                    footer = model.ratesDescription,
                )
                // When buttonParams is null, no button is drawn and no space is kept for it. The
                // disclaimer then comes straight after the rates.
                model.buttonParams?.let { buttonParams ->
                    ActionButton(
                        params = buttonParams,
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 24.dp)
                            .padding(horizontal = 16.dp),
                    )
                }
                Text(
                    text = model.disclaimer,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphS,
                )
                // Taps on tagged spans in the footer pass the span's tag to the view model, which
                // decides what each tag opens.
                SpannedText(
                    params = SpannedTextParams(
                        text = model.footerText,
                        primaryProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            style = QuameraTextStyle.ParagraphS,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                style = QuameraTextStyle.ParagraphS,
                            ),
                            onClickSupplier = { tag ->
                                model.onFooterTagClicked(tag)
                            }
                        ),
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                )
            }
        }
    }

    @Composable
    private fun StripeAboutPreviewScrolled() {
        // ScrollState takes its starting offset in pixels, not dp. This preview therefore opens
        // already scrolled down, so the lower sections can be checked without scrolling by hand.
        val state = ScrollState(PREVIEW_SCROLLED_VALUE)
        MainContentWithScroll(
            model = StripeAboutPreviewParameter().values.first().invoke(),
            state = state,
        )
    }

    /**
     * These are preview-only values. The scroll offset is in pixels and the height is in dp.
     */
    companion object {
        private const val PREVIEW_HEIGHT_DP = 2000
        private const val PREVIEW_SCROLLED_VALUE = 3000
    }
}
