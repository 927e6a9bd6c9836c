/*
 * Renders a single long, scrolling information page about accepting gift cards, built with Jetpack
 * Compose on a view-model-driven base activity. MainContentWithScroll collects nine flows from
 * QuameraGiftCardsAboutViewModel as lifecycle-aware state and places the values they supply
 * between fixed string and drawable resources. The private composables AboutSection, HowToSection,
 * Example and ExampleRow each render one block from the resource IDs or example values passed to
 * them. The preview functions call MainContentWithScroll directly, each with a view model from
 * QuameraGiftCardsAboutPreviewProvider and a ScrollState that starts at a fixed offset, so each
 * preview shows a different stretch of the page.
 */
package net.quamera.business.activities.booksygiftcards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsAboutViewModel
import net.quamera.business.views.compose.YouTubePlayer
import net.quamera.business.views.compose.YouTubePlayerParams
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem

/**
 * The activity's type argument ties it to QuameraGiftCardsAboutViewModel, and both MainContent
 * overloads below work with that type.
 */
class QuameraGiftCardsAboutActivity : BaseComposeViewModelActivity<QuameraGiftCardsAboutViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            QuameraGiftCardsAboutPreviewProvider::class
        ) viewModelSupplier: @Composable () -> QuameraGiftCardsAboutViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Forwards to MainContentWithScroll without a scroll state, so the default
     * rememberScrollState() is used. That state is saveable and keeps the scroll position across
     * recompositions and configuration changes.
     */
    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsAboutViewModel) {
        MainContentWithScroll(viewModel)
    }

    /**
     * Lays out the whole page in one vertically scrolling Column. The scroll state is a parameter
     * so the previews can open the page at a chosen offset, while the activity passes none and
     * gets a remembered state starting at 0.
     */
    @Composable
    fun MainContentWithScroll(
        viewModel: QuameraGiftCardsAboutViewModel,
        scrollState: ScrollState = rememberScrollState(),
    ) {
        // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least
        // STARTED. Any new value recomposes this function, so every view-model-driven section
        // below updates in place.
        val badgeParams by viewModel.badgeParams.collectAsStateWithLifecycle()
        val youtubeVideoId by viewModel.youtubeVideoId.collectAsStateWithLifecycle()
        val quoteText by viewModel.quoteText.collectAsStateWithLifecycle()
        val quoteAuthor by viewModel.quoteAuthor.collectAsStateWithLifecycle()
        val quoteVisible by viewModel.quoteVisible.collectAsStateWithLifecycle()
        val commissionInfoText by viewModel.commissionInfoText.collectAsStateWithLifecycle()
        val commissionWithBoostInfoText by viewModel.commissionWithBoostInfoText.collectAsStateWithLifecycle()
        val exampleParams by viewModel.exampleParams.collectAsStateWithLifecycle()
        val buttonParams by viewModel.buttonParams.collectAsStateWithLifecycle()

        // Any extra modifier must be chained before verticalScroll here. Every child below scrolls
        // together, and the scrollable height is the sum of all the fixed paddings and spacings
        // plus the content.
        Column(
            modifier = getDefaultRootModifier()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header gets null as its first argument and a click item that calls the
            // activity's onBackPressed, so tapping it behaves like the system back action.
            Header(
                HeaderParams.createSimple(
                    null,
                    ClickableItem.Show(::onBackPressed),
                )
            )

            // The badge is drawn only when the view model exposes non-null params. When it is
            // null, its 24dp bottom gap disappears as well, and the heading moves up under the
            // header.
            badgeParams?.let {
                Badge(
                    params = it,
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                )
            }

            // Padding is chained after fillMaxWidth, so the 16dp horizontal inset shrinks the text
            // area inside the full width rather than widening the element.
            Text(
                text = stringResource(R.string.quamera_gift_cards_are_accepted),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingL,
            )

            Text(
                text = stringResource(R.string.quamera_gift_cards_accept_description),
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 32.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )

            // ContentScale.FillWidth scales the drawable to the padded width, and its height
            // follows from the drawable's aspect ratio.
            Image(
                painter = painterResource(R.drawable.quamera_gift_cards),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 56.dp),
                contentScale = ContentScale.FillWidth,
            )

            // The four AboutSection calls are spaced 64dp apart by the arrangement. The 124dp
            // bottom padding separates the group from the how-to heading.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 124.dp),
                verticalArrangement = Arrangement.spacedBy(64.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Arguments are positional in the order drawable, title, description, matching
                // AboutSection's parameter order. Swapping them would still compile, since all
                // three are Int, but the lint checks on the resource annotations would flag it.
                AboutSection(
                    R.drawable.misc_staff,
                    R.string.quamera_gift_cards_about_title_1,
                    R.string.quamera_gift_cards_about_description_1,
                )
                AboutSection(
                    R.drawable.notification_trophy,
                    R.string.quamera_gift_cards_about_title_2,
                    R.string.quamera_gift_cards_about_description_2,
                )
                AboutSection(
                    R.drawable.control_star_fill_off,
                    R.string.quamera_gift_cards_about_title_3,
                    R.string.quamera_gift_cards_about_description_3,
                )
                AboutSection(
                    R.drawable.misc_performance,
                    R.string.quamera_gift_cards_about_title_4,
                    R.string.quamera_gift_cards_about_description_4,
                )
            }

            Text(
                text = stringResource(R.string.quamera_gift_cards_how_to_checkout_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 56.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )

            // Steps are spaced 72dp apart. The 152dp bottom padding separates the last step image
            // from the video heading.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 152.dp),
                verticalArrangement = Arrangement.spacedBy(72.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The index only feeds the "0$index." label, so 1 shows as "01.". The argument
                // order here is index, title, description, drawable, which differs from
                // AboutSection.
                HowToSection(
                    1,
                    R.string.quamera_gift_cards_how_to_checkout_step_1,
                    R.string.quamera_gift_cards_how_to_checkout_step_1_description,
                    R.drawable.bgc_how_to_step_1,
                )
                HowToSection(
                    2,
                    R.string.quamera_gift_cards_how_to_checkout_step_2,
                    R.string.quamera_gift_cards_how_to_checkout_step_2_description,
                    R.drawable.bgc_how_to_step_2,
                )
                HowToSection(
                    3,
                    R.string.quamera_gift_cards_how_to_checkout_step_3,
                    R.string.quamera_gift_cards_how_to_checkout_step_3_description,
                    R.drawable.bgc_how_to_step_3,
                )
                HowToSection(
                    4,
                    R.string.quamera_gift_cards_how_to_checkout_step_4,
                    R.string.quamera_gift_cards_how_to_checkout_step_4_description,
                    R.drawable.bgc_how_to_step_4,
                )
            }

            Text(
                text = stringResource(R.string.quamera_gift_cards_how_does_work),
                modifier = Modifier
                    .padding(bottom = 34.dp)
                    .padding(horizontal = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )

            // The modifier order matters. height(192.dp) fixes the total height before padding,
            // the 16dp horizontal padding then insets the player, and clip comes after padding, so
            // the 8dp rounded corners fall on the inset player area rather than the outer bounds.
            YouTubePlayer(
                params = YouTubePlayerParams(youtubeVideoId),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp)),
            )

            // quoteVisible alone decides whether the quote and author are shown. When it is false,
            // neither text nor its 168dp top and 132dp bottom spacing is composed, whatever
            // quoteText and quoteAuthor hold.
            if (quoteVisible) {
                // SpannedText gets two style sets. textProperties is the regular style and
                // boldTextProperties is a second style set, here with a different color and the
                // larger heading style.
                SpannedText(
                    params = SpannedTextParams(
                        text = quoteText,
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.ParagraphXL,
                        ),
                        boldTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentTertiary,
                            textStyle = QuameraTextStyle.HeadingXL,
                        )
                    ),
                    modifier = Modifier
                        .padding(top = 168.dp, bottom = 24.dp)
                        .padding(horizontal = 32.dp),
                )

                SpannedText(
                    params = SpannedTextParams(
                        text = quoteAuthor,
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.ParagraphM,
                        ),
                        boldTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.LabelM,
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 132.dp)
                        .padding(horizontal = 16.dp)
                )
            }

            // The 108dp horizontal padding on each side narrows the area the drawable is scaled
            // into, so this image renders much smaller than the full-width images above.
            Image(
                painter = painterResource(R.drawable.bgc_no_hidden_cost),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp)
                    .padding(horizontal = 108.dp),
                contentScale = ContentScale.FillWidth,
            )

            Text(
                text = stringResource(R.string.quamera_gift_cards_no_hidden_cost),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )

            Text(
                text = stringResource(R.string.quamera_gift_cards_no_hidden_cost_description),
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL,
            )

            Separator(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 40.dp),
            )

            // Unlike the fixed resource strings around it, this heading comes from the view model
            // and changes whenever commissionInfoText emits.
            Text(
                text = commissionInfoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )

            Text(
                text = stringResource(R.string.quamera_gift_cards_usage_fee),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 40.dp)
                    .fillMaxWidth(),
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphM,
            )

            // The separator and the example card appear together only when exampleParams is
            // non-null. Otherwise the page goes straight from the usage fee text to the buttons.
            exampleParams?.let {
                Separator(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                )

                // The 32dp vertical padding is applied outside the card, because Example chains
                // this modifier before its own background and inner padding.
                Example(
                    params = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 32.dp),
                )
            }

            // One ActionButton is drawn per entry, in list order, each with 16dp above it. An
            // empty list draws no buttons and leaves only the closing text.
            buttonParams.forEach { params ->
                ActionButton(
                    params = params,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp),
                )
            }

            // This is the last element on the page. Its 24dp vertical padding also serves as the
            // bottom margin of the scrolling column.
            Text(
                text = commissionWithBoostInfoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                color = QuameraTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }

    /**
     * Draws one centered block: a tinted icon on a light rounded background, then a title and a
     * description, each read from its resource ID. The background is chained before
     * padding(12.dp), so the colored square extends 12dp around the icon.
     */
    @Composable
    private fun AboutSection(
        @DrawableRes imageResId: Int,
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier
                    .background(
                        color = QuameraTheme.colors.backgroundVioletLight,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(12.dp),
                tint = QuameraTheme.colors.contentViolet,
            )
            Text(
                text = stringResource(titleResId),
                modifier = Modifier.padding(top = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(descriptionResId),
                modifier = Modifier.padding(top = 8.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphL,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Draws one checkout step: a fixed-width step number beside a title and a spanned description,
     * with the step's image below at full width. The number label only prefixes a zero to the
     * index, so the "0NN." form holds only for single-digit indexes; the four calls above pass 1
     * to 4.
     */
    @Composable
    private fun HowToSection(
        index: Int,
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int,
        @DrawableRes imageResId: Int,
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The fixed 40dp width keeps the title column at the same horizontal position for
                // every step, whatever the width of the number text.
                Text(
                    text = "0$index.",
                    modifier = Modifier
                        .width(40.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelXL,
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(titleResId),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelXL,
                    )

                    // The description goes through SpannedText with a second, darker label style.
                    // The text alignment is passed explicitly as Start to keep the step text
                    // left-aligned in the row.
                    SpannedText(
                        params = SpannedTextParams(
                            text = stringResource(descriptionResId),
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSecondary,
                                textStyle = QuameraTextStyle.ParagraphL,
                            ),
                            boldTextProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.LabelL,
                            ),
                            textAlign = TextAlign.Start
                        )
                    )
                }
            }

            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentScale = ContentScale.FillWidth,
            )
        }
    }

    /**
     * Draws the worked-example card on a secondary background with 16dp corners. The caller's
     * modifier comes first in the chain, so its padding acts as outer margin, and the 24dp padding
     * applied after the background is the inner spacing. The rows show the view model's
     * preformatted strings as given, and no arithmetic is done here.
     */
    @Composable
    private fun Example(
        params: QuameraGiftCardsAboutViewModel.ExampleParams,
        modifier: Modifier,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = QuameraTheme.colors.backgroundSecondary,
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.quamera_gift_cards_example),
                modifier = Modifier
                    .padding(bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingS,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ExampleRow(
                    nameResId = R.string.quamera_gift_cards_appointment_value,
                    value = params.appointmentValue
                )

                ExampleRow(
                    nameResId = R.string.quamera_gift_cards_gift_card_value,
                    value = params.giftCardValue
                )

                ExampleRow(
                    nameResId = R.string.quamera_gift_cards_quamera_fee,
                    value = params.processingFee
                )
            }
            Separator(
                modifier = Modifier
                    .padding(vertical = 12.dp)
            )
            // The summary is end-aligned across the full card width, so it lines up under the
            // value column of the rows above.
            Text(
                text = params.summary,
                modifier = Modifier
                    .fillMaxWidth(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.End,
                style = QuameraTheme.typography.labelL,
            )
            Separator(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
            )
            // SpaceBetween pushes the label to the start and the amount to the end, which is the
            // same layout ExampleRow uses, but here with the label style for emphasis.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.quamera_gift_cards_you_receive),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                Text(
                    text = params.youReceive,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
            }
        }
    }

    /**
     * Draws one name–value line. The name comes from a string resource and the value is shown as
     * passed. SpaceBetween puts them at opposite ends of the full width, and a long value wraps
     * within the remaining space.
     */
    @Composable
    private fun ExampleRow(
        @StringRes nameResId: Int,
        value: String,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(nameResId),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphL,
            )
            Text(
                text = value,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
        }
    }

    /**
     * The ScrollState constructor takes an initial offset in pixels, so this preview opens 4000px
     * down the page instead of at the top.
     */
    @Preview
    @Composable
    private fun QuameraGiftCardsAboutPreviewScrolledFirst() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_FIRST)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.first()(),
            scrollState = state
        )
    }

    @Preview
    @Composable
    private fun QuameraGiftCardsAboutPreviewScrolledSecond() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_SECOND)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.first()(),
            scrollState = state
        )
    }

    @Preview
    @Composable
    private fun QuameraGiftCardsAboutPreviewScrolledThird() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_THIRD)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.first()(),
            scrollState = state
        )
    }

    /**
     * This preview and the three that follow all start at PREVIEW_SCROLLED_VALUE_FOURTH and differ
     * only in which provider supplier they invoke: the first one here, then elementAt 1, 2 and 3.
     */
    @Preview(name = "QuameraGiftCardsAboutPreviewForActiveStatus")
    @Composable
    private fun QuameraGiftCardsAboutPreviewForActiveStatus() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_FOURTH)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.first()(),
            scrollState = state
        )
    }

    @Preview(name = "QuameraGiftCardsAboutPreviewForPendingKycStatus")
    @Composable
    private fun QuameraGiftCardsAboutPreviewForPendingKycStatus() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_FOURTH)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.elementAt(1)(),
            scrollState = state
        )
    }

    @Preview(name = "QuameraGiftCardsAboutPreviewForNotKycStatus")
    @Composable
    private fun QuameraGiftCardsAboutPreviewForNotKycStatus() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_FOURTH)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.elementAt(2)(),
            scrollState = state
        )
    }

    @Preview(name = "QuameraGiftCardsAboutPreviewForNoSubscriptionStatus")
    @Composable
    private fun QuameraGiftCardsAboutPreviewForNoSubscriptionStatus() {
        val state = ScrollState(PREVIEW_SCROLLED_VALUE_FOURTH)

        MainContentWithScroll(
            viewModel = QuameraGiftCardsAboutPreviewProvider().values.elementAt(3)(),
            scrollState = state
        )
    }

    companion object {
        private const val PREVIEW_HEIGHT_DP = 2000
        /**
         * These offsets are raw pixel values given to ScrollState in the previews above. Each
         * preview uses one of them as its starting scroll position.
         */
        private const val PREVIEW_SCROLLED_VALUE_FIRST = 4000
        private const val PREVIEW_SCROLLED_VALUE_SECOND = 6000
        private const val PREVIEW_SCROLLED_VALUE_THIRD = 8000
        private const val PREVIEW_SCROLLED_VALUE_FOURTH = 10500
    }
}
