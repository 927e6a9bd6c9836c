/*
 * Builds one scrolling information screen about card-reader payments, filled with text and prices
 * from StripeAboutViewModel and with fixed resources. The activity's view-model overload of
 * MainContent passes the model to MainContentWithScroll. That function places a fixed header above
 * a scrolling column of headings, images and three section builders: MarketingBanners,
 * ReadersComparisonLayout and RatesLayout. The reader table shares weights between its header row
 * and its feature rows, so each row's dots sit under the matching reader column. User actions go
 * back out through backPressed, the optional action button's params and model.onFooterTagClicked.
 */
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
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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

class StripeAboutActivity : BaseComposeViewModelActivity<StripeAboutViewModel>() {

    /**
     * Forwards the supplier straight to the base implementation; the PreviewParameter annotation
     * lets preview tooling supply view models from StripeAboutPreviewParameter.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(StripeAboutPreviewParameter::class) viewModelSupplier: @Composable () -> StripeAboutViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Overload that gets an actual view model; it passes it on with the default scroll state, so
     * the screen opens at the top.
     */
    @Composable
    override fun MainContent(
        viewModel: StripeAboutViewModel,
    ) {
        MainContentWithScroll(model = viewModel)
    }

    /**
     * The state parameter defaults to a remembered ScrollState, so the scroll position survives
     * recomposition; a caller can pass a pre-set state to open the screen already scrolled. The
     * Header sits outside the scrolling Column, so it stays put while the content moves.
     */
    @Composable
    private fun MainContentWithScroll(
        model: StripeAboutViewModel,
        state: ScrollState = rememberScrollState(),
    ) {
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // Header with a null first argument and a back action that calls backPressed.
            Header(
                params = HeaderParams.createSimple(
                    null,
                    ClickableItem.Show { backPressed() },
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )
            // Only this inner Column scrolls. CenterHorizontally centers children of different
            // widths, such as the images and the banner columns.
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
                // The two padding calls add up: 16dp above, 48dp below and 32dp on each side.
                Text(
                    text = model.description,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 48.dp)
                        .padding(horizontal = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )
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
                // MarketingBanners emits several sibling items straight into this Column rather
                // than one wrapped child; moneyDescription is the only model text it uses.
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
                // The prices arrive as ready-formatted strings and are shown verbatim under each
                // reader.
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
                // rates and ratesDescription are shown between two separators; the layout adds no
                // formatting of its own.
                RatesLayout(
                    rates = model.rates,
                    footer = model.ratesDescription,
                )
                // The button appears only when the model supplies params; when they are null, the
                // disclaimer follows the rates section directly, without the button's 12dp/24dp
                // spacing.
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
                // Plain parts of footerText use the secondary color and clickable spans use the
                // primary color at the same ParagraphS style; tapping a span passes that span's
                // tag to model.onFooterTagClicked.
                SpannedText(
                    params = SpannedTextParams(
                        text = model.footerText,
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.ParagraphS,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.ParagraphS,
                            ),
                            onClick = { tag ->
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

    /**
     * Renders the screen from the first preview parameter value, with the scroll offset pre-set to
     * PREVIEW_SCROLLED_VALUE pixels so the lower sections are in view.
     */
    @Composable
    private fun StripeAboutPreviewScrolled() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE)
        MainContentWithScroll(
            model = StripeAboutPreviewParameter().values.first().invoke(),
            state = state,
        )
    }

    /**
     * Constants for the scrolled preview.
     */
    companion object {
        private const val PREVIEW_HEIGHT_DP = 2000
        private const val PREVIEW_SCROLLED_VALUE = 3000
    }
}

/**
 * Emits four banners in a fixed order. The third is built inline because it shows a "$" text glyph
 * instead of a drawable icon, and its description comes from the caller rather than a string
 * resource. The bottom gaps after the descriptions are 32, 56, 32 and 80 dp.
 */
@Composable
fun MarketingBanners(text: String) {
    MarketingBanner(
        R.drawable.payments_checkout,
        R.string.stripe_streamlined_checkout,
        stringResource(R.string.stripe_streamlined_checkout_dsc),
        32,
    )
    MarketingBanner(
        R.drawable.misc_performance,
        R.string.stripe_keep_tabs,
        stringResource(R.string.stripe_keep_tabs_dsc),
        56,
    )
    // Repeats MarketingBanner's padding (24dp on each side, none vertically), so the text-icon
    // banner lines up with the drawable ones.
    Column(
        modifier =
            Modifier.padding(
                vertical = 0.dp,
                horizontal = 24.dp,
            ),
    ) {
        // Uses the same icon modifier as the drawable banners. The 48dp gradient square with 12dp
        // inner padding leaves a 24dp area for the "$", centered horizontally by TextAlign.Center.
        Text(
            modifier = getMarketingBannerIconModifier(),
            text = "$",
            style = QuameraTheme.typography.labelL,
            textAlign = TextAlign.Center,
            color = QuameraTheme.colors.contentWhite,
        )
        MarketingBannerTitleAndDescription(R.string.stripe_money_when_you_need, text, 32)
    }
    MarketingBanner(
        R.drawable.payments_bcr,
        R.string.stripe_about_choose_title,
        stringResource(R.string.stripe_about_choose_dsc),
        80,
    )
}

/**
 * paddingBottom is a plain Int that MarketingBannerTitleAndDescription turns into dp, e.g. 80
 * becomes 80.dp below the description.
 */
@Composable
private fun MarketingBanner(
    iconResId: Int,
    titleResId: Int,
    description: String,
    paddingBottom: Int,
) {
    Column(
        modifier =
            Modifier.padding(
                vertical = 0.dp,
                horizontal = 24.dp,
            ),
    ) {
        // The icon is tinted with contentWhite, so the drawable's own colors are replaced by white
        // over the gradient square.
        Icon(
            modifier = getMarketingBannerIconModifier(),
            painter = painterResource(iconResId),
            contentDescription = null,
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
 * Emits two Texts into the caller's Column: the title with a fixed 8dp gap, then the description
 * with the caller's gap, which sets the space before the next banner.
 */
@Composable
private fun MarketingBannerTitleAndDescription(
    @StringRes titleResId: Int,
    description: String,
    paddingBottom: Int,
) {
    Text(
        modifier = Modifier.padding(bottom = 8.dp),
        text = stringResource(titleResId),
        style = QuameraTheme.typography.headingS,
        color = QuameraTheme.colors.contentPrimary,
    )
    Text(
        modifier = Modifier.padding(bottom = paddingBottom.dp),
        text = description,
        style = QuameraTheme.typography.paragraphL,
        color = QuameraTheme.colors.contentSecondary,
    )
}

/**
 * Modifier order matters here. The 16dp bottom padding is applied before size, so it sits outside
 * the 48dp square. The background then fills only the square, and the final padding(12dp) insets
 * the content to 48 - 2×12 = 24dp. The gradient offsets are in pixels and run from the top-right
 * corner (48, 0) to the bottom-left (0, 48).
 */
@Composable
private fun getMarketingBannerIconModifier(): Modifier =
    Modifier
        .padding(bottom = 16.dp)
        .size(48.dp)
        .background(
            brush =
                Brush.linearGradient(
                    colors = listOf(Color(0xFFC4AFFF), Color(0xFF98B5FF)),
                    start = Offset(48f, 0f),
                    end = Offset(0f, 48f),
                ),
            shape = RoundedCornerShape(8.dp),
        ).padding(12.dp)

/**
 * Emits its items straight into the caller's Column. fillMaxWidth lets the centered rates and
 * footer texts wrap and center across the full width, minus 24dp on each side.
 */
@Composable
fun RatesLayout(
    rates: String,
    footer: String,
) {
    // 40dp of space above and below this separator, inset 16dp from each side.
    Separator(modifier = Modifier.padding(vertical = 40.dp, horizontal = 16.dp))
    Text(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        text = rates,
        style = QuameraTheme.typography.headingL,
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
    )
    Text(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        text = footer,
        style = QuameraTheme.typography.paragraphS,
        color = QuameraTheme.colors.contentSecondary,
        textAlign = TextAlign.Center,
    )
    // The chained paddings give 36dp above, 28dp below and 16dp on each side.
    Separator(modifier = Modifier.padding(top = 36.dp, bottom = 28.dp).padding(horizontal = 16.dp))
}

/**
 * Outlined card holding a header row of two readers and eight feature rows. The header row splits
 * its width into three equal weights: an empty label slot, WisePOS and M2. Each feature row uses
 * the same split, a weighted label plus two weighted dots, so the dots line up under the reader
 * columns.
 */
@Composable
fun ReadersComparisonLayout(
    wisePosPrice: String,
    m2Price: String,
) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp),
        ) {
            // The header row is at least 100dp tall even if the reader images and texts are
            // shorter.
            Row(
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 100.dp),
            ) {
                // Empty weighted slot that takes the label column's third, so the readers sit over
                // the dot columns.
                Spacer(modifier = Modifier.weight(1f))
                // The end paddings (8dp here, 16dp for M2) come after weight, so they shrink the
                // content inside each third without changing the column widths.
                ReaderItem(
                    imageResId = R.drawable.wisepos,
                    readerNameResId = R.string.stripe_wise_pos,
                    readerPrice = wisePosPrice,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                )
                ReaderItem(
                    imageResId = R.drawable.m2,
                    readerNameResId = R.string.stripe_m2,
                    readerPrice = m2Price,
                    modifier = Modifier.weight(1f).padding(end = 16.dp),
                )
            }
            // Arguments are: label, WisePOS dot, M2 dot, gray background. The gray flag alternates
            // true/false down the eight rows to stripe the table, starting gray.
            StripeDeviceFeature(R.string.stripe_desktop, true, false, true)
            StripeDeviceFeature(R.string.stripe_phone, true, true, false)
            StripeDeviceFeature(R.string.stripe_tablet, true, true, true)
            StripeDeviceFeature(R.string.stripe_wifi, true, false, false)
            StripeDeviceFeature(R.string.stripe_bluetooth, false, true, true)
            StripeDeviceFeature(R.string.stripe_display, true, false, false)
            StripeDeviceFeature(R.string.stripe_tips_on_screen, true, false, true)
            StripeDeviceFeature(R.string.stripe_wireless, true, true, false)
        }
    }
}

/**
 * The caller's modifier (weight and end padding) comes first, then drawLeftLine in the tertiary
 * color, then an 8dp start and top inset for the image and texts.
 */
@Composable
private fun ReaderItem(
    @DrawableRes imageResId: Int,
    @StringRes readerNameResId: Int,
    readerPrice: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .drawLeftLine(QuameraTheme.colors.contentTertiary)
                .padding(start = 8.dp, top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixed 40×60dp box, so both reader images take the same space whatever the drawable's own
        // size.
        Image(
            modifier = Modifier.width(40.dp).height(60.dp),
            painter = painterResource(imageResId),
            contentDescription = null,
        )
        Text(
            text = stringResource(readerNameResId),
            style = QuameraTheme.typography.paragraphXS,
            color = QuameraTheme.colors.contentSecondary,
        )
        Text(
            text = readerPrice,
            style = QuameraTheme.typography.labelS,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * One table row: a label that takes the remaining width after a 16dp start inset, then one dot per
 * reader in header order, WisePOS first and M2 second. grayBackground only picks between the
 * secondary and primary background colors.
 */
@Composable
private fun StripeDeviceFeature(
    @StringRes featureTextResId: Int,
    enableForWisePos: Boolean,
    enableForM2: Boolean,
    grayBackground: Boolean,
) {
    val backgroundColor =
        if (grayBackground) {
            QuameraTheme.colors.backgroundSecondary
        } else {
            QuameraTheme.colors.backgroundPrimary
        }
    // The background covers the whole row, so the stripes span the label and both dot cells.
    Row(
        modifier = Modifier.background(color = backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            style = QuameraTheme.typography.paragraphM,
            text = stringResource(featureTextResId),
            color = QuameraTheme.colors.contentPrimary,
        )
        FeatureEnableDot(enableForWisePos)
        FeatureEnableDot(enableForM2)
    }
}

/**
 * Needs a RowScope receiver to use weight(1f), which gives each dot the same share of width as a
 * reader column.
 */
@Composable
private fun RowScope.FeatureEnableDot(isFeatureEnable: Boolean) {
    // Theme colors are read here during composition and captured, because the Canvas draw block
    // runs outside composition.
    val contentSea = QuameraTheme.colors.contentSea
    val contentTertiary = QuameraTheme.colors.contentTertiary
    // defaultMinSize sets each row's minimum height to 40dp; a taller label makes the row, and
    // this Canvas, taller.
    Canvas(
        modifier =
            Modifier
                .weight(1f)
                .defaultMinSize(minHeight = 40.dp),
    ) {
        val color = if (isFeatureEnable) contentSea else contentTertiary
        // The 12-pixel radius (24px across) is in pixels, not dp, and the circle is centered in
        // the Canvas, both across its weighted width and down its height.
        drawCircle(
            color = color,
            radius = 12f,
            center = Offset(x = size.width / 2, y = size.height / 2),
        )
    }
}
