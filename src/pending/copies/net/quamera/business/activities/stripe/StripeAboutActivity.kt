/*
 * Builds a scrolling information screen about taking payments: a fixed header with a back action
 * above a scrolling column of headings, images, feature banners, a table comparing two card
 * readers, rates, an optional action button, a disclaimer and a footer with clickable tags. Values
 * that vary come from StripeAboutViewModel, while fixed copy comes from string and drawable
 * resources. The base activity's MainContent(BaseViewModel) is narrowed by a cast to the typed
 * overload, which renders through MainContentWithScroll. The private composables below only lay
 * out the values they are given, and footer tag clicks go back to the view model.
 */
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
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.utils.drawLeftLine

class StripeAboutActivity : BaseComposeViewModelActivity() {

    /**
     * The base activity passes its view model here; the cast throws ClassCastException if it is
     * not a StripeAboutViewModel.
     */
    @Composable
    override fun MainContent(model: BaseViewModel) {
        MainContent(model as StripeAboutViewModel)
    }

    /**
     * The PreviewParameter annotation lets tooling supply view models from
     * StripeAboutPreviewParameter; the body only delegates to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAboutPreviewParameter::class) viewModelSupplier: @Composable () -> StripeAboutViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected fun MainContent(viewModel: StripeAboutViewModel) {
        MainContentWithScroll(viewModel)
    }

    /**
     * The scroll state is a parameter with a remembered default, so the screen keeps its position
     * across recompositions while the preview can pass an already scrolled state.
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
            // The header sits outside the scrolling column, so it stays in place while the content
            // scrolls; it has no title, and its back action calls backPressed.
            Header(
                params = HeaderParams.createSimple(
                    null,
                    ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )

            // Only this inner column scrolls, and it centres its children, while the outer column
            // aligns the header to the start.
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

                // Padding is applied in two steps, 16 dp above and 48 dp below, then 32 dp on each
                // side.
                Text(
                    text = model.description,
                    modifier = Modifier.padding(top = 16.dp, bottom = 48.dp)
                        .padding(horizontal = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )

                // contentDescription is null, so accessibility services skip this image.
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

                // Four banners, of which only the third takes its description from the view model.
                MarketingBanners(model.moneyDescription)

                Text(
                    text = stringResource(R.string.stripe_about_choose),
                    modifier = Modifier.padding(bottom = 24.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingS,
                )

                // Only the two prices come from the view model; names, images and feature rows are
                // fixed.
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
                    ratesDescription = model.ratesDescription,
                )

                // The button is shown only when the view model supplies params; with null, the
                // disclaimer follows the rates directly.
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

                // Plain footer text uses the secondary colour and its tagged parts the primary
                // colour; tapping a tagged part hands its tag to model.onFooterTagClicked.
                SpannedText(
                    params = SpannedTextParams(
                        text = model.footerText,
                        textAppearance = with(QuameraColor.ContentSecondary) {
                            // Inside with, this is QuameraColor.ContentSecondary, so color = this
                            // passes that colour.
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
     * The preview is 2,000 dp tall and starts scrolled by 3,000 pixels, since ScrollState counts
     * pixels, so it shows the lower part of the screen.
     */
    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun StripeAboutPreviewScrolled() {
        // values yields composable suppliers, so the first one is taken and invoked to get a view
        // model.
        MainContentWithScroll(
            model = StripeAboutPreviewParameter().values.first()(),
            state = ScrollState(PREVIEW_SCROLLED_VALUE),
        )
    }

    companion object {

        private const val PREVIEW_HEIGHT_DP = 2_000
        private const val PREVIEW_SCROLLED_VALUE = 3_000
    }
}

/**
 * Bottom paddings of 32, 56, 32 and 80 dp space the banners; the third is built inline because its
 * icon is a "$" text on the gradient tile rather than a drawable, which MarketingBanner requires.
 */
@Composable
private fun MarketingBanners(moneyDescription: String) {
    MarketingBanner(
        iconResId = R.drawable.payments_checkout,
        titleResId = R.string.stripe_streamlined_checkout,
        description = stringResource(R.string.stripe_streamlined_checkout_dsc),
        paddingBottom = 32,
    )
    MarketingBanner(
        iconResId = R.drawable.misc_performance,
        titleResId = R.string.stripe_keep_tabs,
        description = stringResource(R.string.stripe_keep_tabs_dsc),
        paddingBottom = 56,
    )
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reuses the icon-tile modifier, so the symbol sits on the same 48 dp gradient tile as the
        // drawable icons.
        Text(
            text = "$",
            modifier = getMarketingBannerIconModifier(),
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.labelL,
        )
        MarketingBannerTitleAndDescription(
            titleResId = R.string.stripe_money_when_you_need,
            description = moneyDescription,
            paddingBottom = 32,
        )
    }
    MarketingBanner(
        iconResId = R.drawable.payments_bcr,
        titleResId = R.string.stripe_about_choose_title,
        description = stringResource(R.string.stripe_about_choose_dsc),
        paddingBottom = 80,
    )
}

/**
 * One banner: a gradient icon tile above a title and description, inset 24 dp on each side.
 */
@Composable
private fun MarketingBanner(
    iconResId: Int,
    titleResId: Int,
    description: String,
    paddingBottom: Int,
) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The icon is tinted contentWhite so it shows on the gradient tile.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = getMarketingBannerIconModifier(),
            tint = QuameraTheme.colors.contentWhite,
        )
        MarketingBannerTitleAndDescription(
            titleResId = titleResId,
            description = description,
            paddingBottom = paddingBottom,
        )
    }
}

/**
 * Emits two Text calls with no container of its own, so they stack inside the caller's Column.
 */
@Composable
private fun MarketingBannerTitleAndDescription(
    titleResId: Int,
    description: String,
    paddingBottom: Int,
) {
    Text(
        text = stringResource(titleResId),
        modifier = Modifier.padding(bottom = 8.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingS,
    )
    // paddingBottom is a plain Int converted to dp here, e.g. 80 gives 80 dp below the last
    // banner.
    Text(
        text = description,
        modifier = Modifier.padding(bottom = paddingBottom.dp),
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphL,
    )
}

/**
 * Modifier order sets the layout: 16 dp outer bottom padding, then a 48 dp square painted with the
 * gradient on an 8 dp rounded shape, then 12 dp inner padding, leaving 48 − 2 × 12 = 24 dp for the
 * icon or text.
 */
@Composable
private fun getMarketingBannerIconModifier(): Modifier {
    val gradientColors = listOf(
        Color(0xFFC4AFFF),
        Color(0xFF98B5FF),
    )
    // The points are in pixels: the gradient runs from (48, 0) to (0, 48), top-right to
    // bottom-left when the box is 48 pixels wide.
    val gradientStartPoint = Offset(48f, 0f)
    val gradientEndPoint = Offset(0f, 48f)
    return Modifier
        .padding(bottom = 16.dp)
        .size(48.dp)
        .background(
            brush = Brush.linearGradient(
                colors = gradientColors,
                start = gradientStartPoint,
                end = gradientEndPoint,
            ),
            shape = RoundedCornerShape(8.dp),
        )
        .padding(12.dp)
}

/**
 * Emits the rates text between two separators, with no container, into the caller's column; the
 * upper separator has 40 dp above and below, the lower one 36 dp above and 28 dp below.
 */
@Composable
private fun RatesLayout(
    rates: String,
    ratesDescription: String,
) {
    Separator(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 40.dp)
    )
    Text(
        text = rates,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.headingL,
    )
    Text(
        text = ratesDescription,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        color = QuameraTheme.colors.contentSecondary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.paragraphS,
    )
    Separator(
        modifier = Modifier
            .padding(top = 36.dp, bottom = 28.dp)
            .padding(horizontal = 16.dp)
    )
}

/**
 * A header row with two reader columns over eight feature rows, each feature row showing one dot
 * per reader in the same order as the header.
 */
@Composable
private fun ReadersComparisonLayout(
    wisePosPrice: String,
    m2Price: String,
) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 100.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // An empty weighted spacer fills the first of three equal columns, matching the
                // three equal weights of each feature row, so each reader sits above its dot
                // column.
                Spacer(modifier = Modifier.weight(1f))
                ReaderItem(
                    imageResId = R.drawable.wisepos,
                    readerNameResId = R.string.stripe_wise_pos,
                    readerPrice = wisePosPrice,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                )
                ReaderItem(
                    imageResId = R.drawable.m2,
                    readerNameResId = R.string.stripe_m2,
                    readerPrice = m2Price,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                )
            }
            // Rows alternate gray and plain backgrounds, starting gray; enableForWisePos feeds the
            // first dot and enableForM2 the second.
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_desktop,
                enableForWisePos = true,
                enableForM2 = false,
                grayBackground = true
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_phone,
                enableForWisePos = true,
                enableForM2 = true,
                grayBackground = false
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_tablet,
                enableForWisePos = true,
                enableForM2 = true,
                grayBackground = true
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_wifi,
                enableForWisePos = true,
                enableForM2 = false,
                grayBackground = false
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_bluetooth,
                enableForWisePos = false,
                enableForM2 = true,
                grayBackground = true
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_display,
                enableForWisePos = true,
                enableForM2 = false,
                grayBackground = false
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_tips_on_screen,
                enableForWisePos = true,
                enableForM2 = false,
                grayBackground = true
            )
            StripeDeviceFeature(
                featureTextResId = R.string.stripe_wireless,
                enableForWisePos = true,
                enableForM2 = true,
                grayBackground = false
            )
        }
    }
}

@Composable
private fun ReaderItem(
    imageResId: Int,
    readerNameResId: Int,
    readerPrice: String,
    modifier: Modifier = Modifier,
) {
    // drawLeftLine is applied before the padding, so it sees the item's full bounds, and the 8 dp
    // start and top padding only moves the content.
    Column(
        modifier = modifier
            .drawLeftLine(color = QuameraTheme.colors.contentTertiary)
            .padding(start = 8.dp, top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 40 by 60 dp image keeps both reader columns the same height, whatever the
        // drawables' own sizes.
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier
                .width(40.dp)
                .height(60.dp),
        )
        Text(
            text = stringResource(readerNameResId),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphXS,
        )
        Text(
            text = readerPrice,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelS,
        )
    }
}

/**
 * One table row: the feature name over a weighted third, then one dot for each reader.
 */
@Composable
private fun StripeDeviceFeature(
    featureTextResId: Int,
    enableForWisePos: Boolean,
    enableForM2: Boolean,
    grayBackground: Boolean,
) {
    // The caller alternates grayBackground to stripe the rows.
    val backgroundColor = if (grayBackground) {
        QuameraTheme.colors.backgroundSecondary
    } else {
        QuameraTheme.colors.backgroundPrimary
    }
    Row(
        modifier = Modifier.background(color = backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(featureTextResId),
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
        // Passes this RowScope so the dot can use weight, which exists only inside a Row scope.
        FeatureEnableDot(this, enableForWisePos)
        FeatureEnableDot(this, enableForM2)
    }
}

/**
 * Each dot takes a weighted cell at least 40 dp tall and draws a filled circle at its centre,
 * contentSea when enabled and contentTertiary otherwise.
 */
@Composable
private fun FeatureEnableDot(
    scope: RowScope,
    isFeatureEnable: Boolean,
) {
    // The colours are read here, during composition, because the Canvas draw block runs in the
    // draw phase and cannot read QuameraTheme.
    val enabledColor = QuameraTheme.colors.contentSea
    val disabledColor = QuameraTheme.colors.contentTertiary
    // run with the scope as receiver gives access to RowScope.weight.
    val modifier = scope
        .run { Modifier.weight(1f) }
        .defaultMinSize(minHeight = 40.dp)
    Canvas(modifier) {
        val color = if (isFeatureEnable) enabledColor else disabledColor
        // The radius is 12 pixels, as DrawScope measures in pixels; the centre is the middle of
        // the cell, e.g. (60, 20) for a 120 by 40 pixel cell.
        drawCircle(
            color = color,
            radius = 12f,
            center = Offset(x = size.width / 2f, y = size.height / 2f)
        )
    }
}
