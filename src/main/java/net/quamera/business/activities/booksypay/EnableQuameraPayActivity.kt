/*
 * Renders a promotional screen that asks the business to turn on the pay feature, and hands the
 * decision to the view model. A fixed header and a bottom button with a footer frame a scrolling
 * body. The body holds an optional fee banner, a description, an optional payment-methods section,
 * a three-point checklist and a testimonials block. Two view model state flows drive the optional
 * sections, and each one stays hidden while its value is null. Pressing the button only calls the
 * view model, so this activity holds no enable state of its own.
 */
package net.quamera.business.activities.booksypay

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksypay.EnableQuameraPayViewModel
import net.quamera.business.views.compose.booksypay.QuameraPayFeeImage
import net.quamera.business.views.compose.booksypay.QuameraPayFeeImageParams
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethods
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethodsParams
import net.quamera.business.views.compose.payments.ChecklistWithDescription
import net.quamera.business.views.compose.payments.ChecklistWithDescriptionParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

class EnableQuameraPayActivity : BaseComposeViewModelActivity<EnableQuameraPayViewModel>() {

    /**
     * Holds string resource ids only, so quote and author text is resolved during composition in
     * the current locale. The cards are drawn in list order.
     */
    private val testimoniesList = listOf(
        TestimonyCardParams(
            quoteResId = R.string.enable_quamera_pay_testimony_1,
            authorResId = R.string.name_zuzanna
        ),
        TestimonyCardParams(
            quoteResId = R.string.enable_quamera_pay_testimony_2,
            authorResId = R.string.name_marian
        ),
        TestimonyCardParams(
            quoteResId = R.string.enable_quamera_pay_testimony_3,
            authorResId = R.string.name_dominika
        ),
    )

    @Composable
    override fun MainContent(
        @PreviewParameter(EnableQuameraPayActivityPreviewProvider::class)
        viewModelSupplier: @Composable () -> EnableQuameraPayViewModel,
    ) {
        // This overload only forwards to the base class. It exists so the supplier parameter can
        // carry @PreviewParameter, which lets EnableQuameraPayActivityPreviewProvider supply the
        // view model in previews.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Receives the resolved view model from the supplier overload above and lays out the whole
     * screen in one root column.
     */
    @Composable
    override fun MainContent(viewModel: EnableQuameraPayViewModel) {

        // Collection pauses while the lifecycle is below STARTED. Through the delegated `by`, each
        // new emitted value recomposes the sections that read it. Either value may be null.
        val quameraPayPaymentMethodsParams by viewModel.quameraPayPaymentMethodsParams.collectAsStateWithLifecycle()
        val pricingDetails by viewModel.pricingDetails.collectAsStateWithLifecycle()

        // The base class supplies the root modifier, and the children stack top-down in the order
        // written here.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                HeaderParams.createSimple(
                    title = stringResource(
                        id = R.string.enable_quamera_pay_title,
                    ),
                    back = ClickableItem.Show(::backPressed),
                ),
            )

            // weight(1F) gives this scrolling column only the height left after the header, button
            // and footer are measured. That keeps the button and footer pinned to the bottom.
            // Without it, long content would push them off screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The non-null pricing text becomes the banner's promo line. While it is null, the
                // banner is skipped and the description moves up to sit under the header.
                pricingDetails?.let {
                    QuameraPayFeeImage(
                        params = QuameraPayFeeImageParams(
                            promoText = it,
                            subtitle = stringResource(id = R.string.quamera_pay_enable_fee_dsc),
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
                Text(
                    text = stringResource(id = R.string.enable_quamera_pay_dsc),
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp,
                            vertical = 24.dp,
                        ),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                )
                // The params object comes straight from the view model. When it is null, the
                // section and its 24dp bottom gap disappear together.
                quameraPayPaymentMethodsParams?.let {
                    QuameraPayPaymentMethods(
                        params = it,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 24.dp),
                    )
                }
                // This content is static, and the list order is the display order of the three
                // points.
                ChecklistWithDescription(
                    params = ChecklistWithDescriptionParams(
                        listOf(
                            ChecklistWithDescriptionParams.SubPoint(
                                titleResId = R.string.enable_quamera_pay_fewer_cancellations,
                                descriptionResId = R.string.enable_quamera_pay_fewer_cancellations_dsc,
                            ),
                            ChecklistWithDescriptionParams.SubPoint(
                                titleResId = R.string.enable_quamera_pay_tips,
                                descriptionResId = R.string.enable_quamera_pay_tips_dsc,
                            ),
                            ChecklistWithDescriptionParams.SubPoint(
                                titleResId = R.string.enable_quamera_pay_exclusive_offers,
                                descriptionResId = R.string.enable_quamera_pay_exclusive_offers_dsc,
                            ),
                        ),
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp),
                )
                // The background comes before the padding in the modifier chain, so the tinted
                // area also covers the 16dp sides and the 32dp/8dp vertical padding.
                Column(
                    modifier = Modifier
                        .background(QuameraTheme.colors.backgroundTertiary)
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.enable_quamera_pay_testimony_title),
                        modifier = Modifier.padding(bottom = 32.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingS,
                    )

                    // Each card fills the width and pads itself, so the cards stack with no extra
                    // spacers.
                    testimoniesList.forEach {
                        TestimonialCard(it)
                    }
                    // The image is decorative, so a null contentDescription makes accessibility
                    // services skip it. FillWidth scales it to the column width and keeps its
                    // aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.quamera_pay_testimonies),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

            // This button sits outside the scrolling column, so it is always visible. The click is
            // forwarded by method reference to the view model.
            PrimaryButton(
                text = stringResource(id = R.string.enable_quamera_pay),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                onClick = viewModel::onEnableQuameraPayClicked,
            )
            // The footer fills the width so that TextAlign.Center centres it across the screen and
            // not within its own text width.
            Text(
                text = stringResource(id = R.string.quamera_pay_enable_footer),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Lays out one testimonial: a quote-mark icon beside the quote text, with the author under
     * them. The modifier parameter defaults to an empty Modifier, and the only caller here passes
     * none.
     */
    @Composable
    private fun TestimonialCard(
        params: TestimonyCardParams,
        modifier: Modifier = Modifier,
    ) {
        // The two padding calls add up: 16dp on every side, plus another 24dp at the bottom,
        // giving 40dp below each card.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The icon is fixed at 24dp, so the quote text takes the remaining row width and wraps
            // beside it, aligned to the top.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.misc_apostrophe),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentSecondary,
                )
                Text(
                    text = stringResource(id = params.quoteResId),
                    modifier = Modifier.padding(start = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                )
            }
            // align(Alignment.End) moves only this text to the end edge of the card column, which
            // is the right in left-to-right layouts. The quote row stays at the start.
            Text(
                text = stringResource(id = params.authorResId),
                modifier = Modifier.align(Alignment.End),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }

    private class TestimonyCardParams(
        @StringRes val quoteResId: Int,
        @StringRes val authorResId: Int,
    )
}
