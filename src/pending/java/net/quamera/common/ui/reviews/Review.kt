/*
 * Renders a customer review in Compose in two variants: a Full review and a compact SmallPreview
 * wrapped in an outlined card. Review owns the expand and overflow state, picks the layout and the
 * show-more click handler for each variant, then hands everything to the stateless ReviewInternal.
 * ReviewInternal draws the header, the rating and date row, an optional HTML description and the
 * line-clamped comment, plus photos, edit button, reply, bottom button and separator for Full
 * only. Overflow flows back up: the comment Text reports hasVisualOverflow after each layout,
 * Review stores it, and derived state decides whether the show-more button appears. The previews
 * at the end call ReviewInternal with fixed flags or call Review with sample params.
 */
package net.quamera.common.ui.reviews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalEditReviewText
import net.quamera.common.ui.theme.LocalGoogleReviewText
import net.quamera.common.ui.theme.LocalShowMoreText
import net.quamera.common.ui.theme.LocalVerifiedUserValueText
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.toDp

/**
 * Line cap for a collapsed Full comment; text that needs more than four lines is ellipsized and
 * reports visual overflow, which makes show more appear.
 */
private const val NOT_EXPANDED_CONTENT_TEXT_MAX_LINES = 4
/**
 * Used as both minLines and maxLines for SmallPreview, so every small preview comment takes
 * exactly three lines, whether the text is short or long.
 */
private const val SMALL_PREVIEW_CONTENT_TEXT_LINES = 3

@Composable
fun Review(
    params: ReviewParams,
    modifier: Modifier = Modifier,
) {

    // Saved across configuration changes by rememberSaveable. Only the Full handler below sets it,
    // always to true, so in this file expansion is one-way.
    var reviewExpanded by rememberSaveable { mutableStateOf(false) }
    // Written from onTextLayout on every layout of the comment. After expansion maxLines becomes
    // Int.MAX_VALUE, the next layout reports no overflow, and this flips back to false.
    var hasDescriptionOverflow by rememberSaveable { mutableStateOf(false) }

    // derivedStateOf re-evaluates only when the state it reads changes. For Full the button
    // follows measured overflow. For SmallPreview it is always shown, because its click goes to
    // the caller rather than expanding in place.
    val showMoreVisible by remember {
        derivedStateOf {
            when (params) {
                is ReviewParams.Full -> hasDescriptionOverflow
                is ReviewParams.SmallPreview -> true
            }
        }
    }

    when (params) {
        is ReviewParams.Full -> {
            // For Full, show more only flips local state. Expansion lifts maxLines, overflow then
            // reports false, and the button fades out.
            ReviewInternal(
                params = params,
                modifier = modifier,
                reviewExpanded = reviewExpanded,
                showMoreVisible = showMoreVisible,
                onOverflowChanged = { hasDescriptionOverflow = it },
                onShowMoreClicked = { reviewExpanded = true },
            )
        }

        is ReviewParams.SmallPreview -> {
            // The caller's modifier goes on the outlined card, while the inner content gets the
            // tertiary background and 16dp padding inside it.
            CardLayout(
                modifier = modifier,
                cardType = CardType.Outlined,
            ) {
                // reviewExpanded is passed but has no effect here, because ReviewInternal fixes
                // maxLines for SmallPreview, and show more calls params.onShowMoreClicked instead
                // of setting local state.
                ReviewInternal(
                    params = params,
                    modifier = Modifier
                        .background(color = QuameraTheme.colors.backgroundTertiary)
                        .padding(16.dp),
                    reviewExpanded = reviewExpanded,
                    showMoreVisible = showMoreVisible,
                    onOverflowChanged = { hasDescriptionOverflow = it },
                    onShowMoreClicked = params.onShowMoreClicked,
                )
            }
        }
    }
}

/**
 * Stateless renderer driven entirely by its arguments. The defaults (collapsed, button hidden,
 * no-op callbacks) let previews call it directly without Review's state.
 */
@Composable
private fun ReviewInternal(
    params: ReviewParams,
    modifier: Modifier = Modifier,
    reviewExpanded: Boolean = false,
    showMoreVisible: Boolean = false,
    onOverflowChanged: (Boolean) -> Unit = {},
    onShowMoreClicked: () -> Unit = {},
) {

    // Full allows a single line minimum, while SmallPreview pads short comments up to three lines.
    val minLines = when (params) {
        is ReviewParams.Full -> 1
        is ReviewParams.SmallPreview -> SMALL_PREVIEW_CONTENT_TEXT_LINES
    }
    // Worked cases: Full collapsed gives 4, Full expanded gives Int.MAX_VALUE (effectively
    // unlimited), and SmallPreview gives 3 whatever reviewExpanded is.
    val maxLines = if (params is ReviewParams.SmallPreview) {
        SMALL_PREVIEW_CONTENT_TEXT_LINES
    } else {
        if (reviewExpanded) Int.MAX_VALUE else NOT_EXPANDED_CONTENT_TEXT_MAX_LINES
    }

    Column(
        modifier = modifier,
    ) {
        // Only Full carries userImageUrl. The as? cast yields null for SmallPreview, so its header
        // has no avatar.
        ReviewHeader(
            userImageUrl = (params as? ReviewParams.Full)?.userImageUrl,
            userName = params.userName,
            verified = params.verified,
            report = params.report,
            source = params.source,
        )
        // The stars sit at the start, and the weighted Spacer takes all leftover width, pushing
        // the appointment date to the end of the row.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RatingStars(
                params = RatingStarsParams(
                    ratingCount = params.starsCount,
                    size = RatingStarsParams.Size.SMALL,
                ),
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = params.appointmentDate,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // The block parses the text with AnnotatedString.fromHtml, so markup such as the <b> in
        // the previews renders as styling rather than literal tags.
        composableLetNotEmpty(params.additionalDescription) {
            Text(text = AnnotatedString.fromHtml(it))
        }
        // animateContentSize with a tween animates the height jump when maxLines grows on expand.
        // onTextLayout runs after each layout, and hasVisualOverflow is true only when text was
        // cut off by the maxLines limit.
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .animateContentSize(animationSpec = tween()),
            text = params.comment,
            color = QuameraTheme.colors.contentPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = {
                onOverflowChanged(it.hasVisualOverflow)
            },
            style = QuameraTheme.typography.paragraphL,
        )
        // Only an enter transition is given, so hiding uses AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = showMoreVisible,
            enter = fadeIn(),
        ) {
            // The click target is whatever handler Review chose for the variant: local expansion
            // for Full, or the caller's callback for SmallPreview.
            TertiaryButton(
                params = ActionButtonParams.Content.TextWithIconRight(
                    text = LocalShowMoreText.current,
                    rightIconParams = IconParams(
                        icon = R.drawable.control_chevron_down_small,
                        color = QuameraColor.ContentSecondary,
                    ),
                ),
                color = ActionButtonParams.TertiaryColor.Gray,
                modifier = Modifier.padding(top = 4.dp),
                size = ActionButtonParams.Size.Small,
                onClick = onShowMoreClicked,
            )
        }

        // Everything below renders only for Full, so a SmallPreview ends after the show-more
        // button.
        if (params is ReviewParams.Full) {

            // isNullOrEmpty treats a null list and an empty list alike, and neither produces the
            // photo row.
            if (!params.photos.isNullOrEmpty()) {
                Photos(params.photos, Modifier.padding(top = 16.dp))
            }

            // Only the Show case carries an onClick, and any other ClickableItem renders no edit
            // button.
            if (params.edit is ClickableItem.Show) {
                EditButton(params.edit.onClick, Modifier.padding(top = 12.dp))
            }

            // A null reply means no reply block is drawn.
            params.reply?.let {
                Reply(it, Modifier.padding(top = 16.dp))
            }

            // A null bottomButtonParams means no trailing action button.
            params.bottomButtonParams?.let {
                ActionButton(
                    params = it,
                    modifier = Modifier.padding(top = 12.dp),
                )
            }
            // This vertical padding also spaces this review from whatever is stacked below it.
            if (params.separatorVisible) {
                Separator(
                    modifier = Modifier.padding(vertical = 16.dp),
                )
            }
        }
    }
}

/**
 * Lays out one row: an optional avatar, a name column taking the remaining width, then the
 * optional report button and Google badge at the end, all 8dp apart.
 */
@Composable
private fun ReviewHeader(
    userImageUrl: String?,
    userName: String,
    verified: ClickableItem,
    report: ClickableItem,
    source: ReviewParams.ReviewSource,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null url, for example any SmallPreview, the avatar is skipped entirely and the
        // name starts the row.
        userImageUrl?.let {
            Avatar(
                params = AvatarParams.Medium(
                    avatarContent = AvatarParams.AvatarContent.Image(url = it) {
                        // This drawable image is the composable block supplied to the avatar
                        // content together with the url.
                        Image(
                            painter = painterResource(id = R.drawable.example_avatar_image),
                            contentDescription = null,
                        )
                    },
                    style = AvatarParams.Style.BasicWhite,
                ),
            )
        }
        // weight(1f) gives the name column only the leftover width, so a long name ellipsizes on
        // its one line instead of pushing the report button or badge off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = userName,
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.labelM,
            )
            // The whole icon-and-label row is the click target for verified.onClick. The icon size
            // is given in sp and converted through toDp.
            if (verified is ClickableItem.Show) {
                Row(modifier = Modifier.clickable(onClick = verified.onClick), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.confirmed_client),
                        contentDescription = null,
                        modifier = Modifier.size(15.sp.toDp()),
                        tint = QuameraTheme.colors.contentSea,
                    )
                    Text(
                        text = LocalVerifiedUserValueText.current,
                        modifier = Modifier.padding(start = 3.dp),
                        color = QuameraTheme.colors.contentSea,
                        style = QuameraTheme.typography.labelS,
                    )
                }
            }
        }

        // The report action is an icon-only white primary button forced to 30dp, with a 1dp border
        // in 4dp rounded corners.
        if (report is ClickableItem.Show) {
            ActionButton(
                params = ActionButtonParams(
                    content = ActionButtonParams.Content.Icon(
                        iconParams = IconParams(
                            icon = R.drawable.control_report,
                            color = QuameraColor.ContentSecondary,
                        ),
                    ),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.White),
                    size = ActionButtonParams.Size.Medium,
                    onClick = report.onClick,
                ),
                modifier = Modifier
                    .size(30.dp)
                    .border(1.dp, QuameraTheme.colors.borderPrimary, RoundedCornerShape(4.dp)),
            )
        }

        // The badge appears only for the GOOGLE source. Any other source, such as QUAMERA in the
        // previews, shows no badge.
        if (source == ReviewParams.ReviewSource.GOOGLE) {
            Badge(
                BadgeParams(
                    text = LocalGoogleReviewText.current,
                    style = BadgeParams.Style.Basic,
                    size = BadgeParams.Size.Large(),
                    iconParams = IconParams(
                        icon = R.drawable.brands_google_small,
                        color = QuameraColor.Unspecified,
                    ),
                ),
            )
        }
    }
}

/**
 * Photos scroll horizontally in a full-width row, each shown as a 90-sp-derived square clipped to
 * 8dp corners and loaded from its url.
 */
@Composable
private fun Photos(
    photos: List<ClickableContent<String>>,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A null onClick is replaced with an empty lambda, so every photo stays clickable even
        // when the item has no handler.
        photos.forEach { item ->
            ImageFromSource(
                source = ImageSource.Url(item.content),
                modifier = Modifier
                    .size(90.sp.toDp())
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = item.onClick ?: {}),
                placeholderImage = R.drawable.example_avatar_image,
            )
        }
    }
}

/**
 * The weighted Spacer pushes the edit button to the end of the row.
 */
@Composable
private fun EditButton(
    onEditClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.weight(1f))
        TertiaryButton(
            params = ActionButtonParams.Content.TextWithIconRight(
                text = LocalEditReviewText.current,
                rightIconParams = IconParams(
                    icon = R.drawable.control_edit,
                    color = QuameraColor.ContentSecondary,
                ),
            ),
            color = ActionButtonParams.TertiaryColor.Gray,
            size = ActionButtonParams.Size.Small,
            onClick = onEditClick,
        )
    }
}

/**
 * Draws the reply box: the avatar beside the author and date, then the reply text below.
 */
@Composable
private fun Reply(reply: ReviewParams.Reply, modifier: Modifier) {
    // Background comes before padding in the chain, so the rounded tertiary fill covers the 16dp
    // padding as well as the content.
    Column(
        modifier = modifier
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The end padding on the avatar spaces it 10dp from the author and date column.
            Avatar(
                params = AvatarParams.Medium(
                    avatarContent = AvatarParams.AvatarContent.Image(url = reply.avatar) {
                        Image(
                            painter = painterResource(id = R.drawable.example_avatar_image),
                            contentDescription = null,
                        )
                    },
                    style = AvatarParams.Style.Basic,
                ),
                modifier = Modifier.padding(end = 10.dp),
            )
            Column {
                Text(
                    text = reply.author,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                Text(
                    text = reply.date,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
        // The reply text has no maxLines, so it always shows in full and has no show-more control.
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = reply.text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )
    }
}

/**
 * Four side-by-side columns: collapsed and expanded with all extras, then collapsed and expanded
 * with verified, description, photos, report and bottom button removed and the Google source.
 */
@Preview(
    showBackground = true,
    name = "Review Preview Customer",
)
@Composable
private fun ReviewPreviewCustomer(
    @PreviewParameter(ReviewParamsProvider::class) params: ReviewParams.Full,
) {
    // The comment is long enough to exceed four lines at a quarter of the row width, so the
    // collapsed columns show ellipsis.
    val reviewParams = params.copy(
        comment = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV\u2019s are everywhere and they even have gaming, I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV\u2019s are everywhere and they even have gaming",
    )
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The overflow and expansion flags are fixed by hand here, since onOverflowChanged
        // defaults to a no-op and nothing feeds measurement back.
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams,
            reviewExpanded = false,
            showMoreVisible = true,
        )
        // This column also enables the edit button, so the expanded state shows it together with
        // photos and reply.
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams.copy(
                edit = ClickableItem.Show(onClick = {}),
            ),
            reviewExpanded = true,
            showMoreVisible = false,
        )
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams.copy(
                verified = ClickableItem.Hide,
                additionalDescription = "",
                source = ReviewParams.ReviewSource.GOOGLE,
                photos = null,
                bottomButtonParams = null,
                report = ClickableItem.Hide,
            ),
            reviewExpanded = false,
            showMoreVisible = true,
        )
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams.copy(
                verified = ClickableItem.Hide,
                additionalDescription = "",
                source = ReviewParams.ReviewSource.GOOGLE,
                photos = null,
                bottomButtonParams = null,
                report = ClickableItem.Hide,
            ),
            reviewExpanded = true,
            showMoreVisible = false,
        )
    }
}

/**
 * Goes through Review itself, so the card wrapper and derived show-more state are exercised. The
 * two cards differ in verified, HTML description and source badge.
 */
@Preview(showBackground = true)
@Composable
private fun ReviewSmallPreviewCustomer() {
    Column {
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Show(onClick = {}),
                starsCount = 3,
                additionalDescription = "<b>Staff:</b> Adam",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.QUAMERA,
                onShowMoreClicked = {},
            ),
            modifier = Modifier.padding(16.dp),
        )
        // The empty additionalDescription and the GOOGLE source show the variant with no staff
        // line and with the badge.
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Hide,
                starsCount = 3,
                additionalDescription = "",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.GOOGLE,
                onShowMoreClicked = {},
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Same four-column layout as the customer preview, but with the bottom button and report action
 * removed from every column.
 */
@Preview(
    showBackground = true,
    name = "Review Preview Business",
)
@Composable
private fun ReviewPreviewBusiness(
    @PreviewParameter(ReviewParamsProvider::class) params: ReviewParams.Full,
) {
    val reviewParams = params.copy(
        comment = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV\u2019s are everywhere and they even have gaming, I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV\u2019s are everywhere and they even have gaming",
        bottomButtonParams = null,
        report = ClickableItem.Hide,
    )
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams,
            reviewExpanded = false,
            showMoreVisible = true,
        )
        // Unlike the customer preview, the expanded column here keeps edit as given by the
        // provider.
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams,
            reviewExpanded = true,
            showMoreVisible = false,
        )
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams.copy(
                verified = ClickableItem.Hide,
                additionalDescription = "",
                source = ReviewParams.ReviewSource.GOOGLE,
                photos = null,
                bottomButtonParams = null,
                report = ClickableItem.Hide,
            ),
            reviewExpanded = false,
            showMoreVisible = true,
        )
        ReviewInternal(
            modifier = Modifier.weight(1f),
            params = reviewParams.copy(
                verified = ClickableItem.Hide,
                additionalDescription = "",
                source = ReviewParams.ReviewSource.GOOGLE,
                photos = null,
                bottomButtonParams = null,
                report = ClickableItem.Hide,
            ),
            reviewExpanded = true,
            showMoreVisible = false,
        )
    }
}

/**
 * Renders the same pair of small preview cards as the customer variant through the full Review
 * path.
 */
@Preview(showBackground = true)
@Composable
private fun ReviewSmallPreviewBusiness() {
    Column {
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Show(onClick = {}),
                starsCount = 3,
                additionalDescription = "<b>Staff:</b> Adam",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.QUAMERA,
                onShowMoreClicked = {},
            ),
            modifier = Modifier.padding(16.dp),
        )
        Review(
            params = ReviewParams.SmallPreview(
                userName = "Merry Lee Chutney",
                appointmentDate = "Feb 12, 2022",
                verified = ClickableItem.Hide,
                starsCount = 3,
                additionalDescription = "",
                comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
                source = ReviewParams.ReviewSource.GOOGLE,
                onShowMoreClicked = {},
            ),
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Runs the stateful Review with every params value from ReviewParamsProvider under the custom
 * font-scale previews.
 */
@CustomFontScalePreviews
@Composable
private fun ReviewPreviewFonts(
    @PreviewParameter(ReviewParamsProvider::class) params: ReviewParams,
) {
    Review(
        params = params,
    )
}
