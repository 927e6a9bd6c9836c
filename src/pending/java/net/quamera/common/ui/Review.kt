/*
 * Renders a user review in Compose: a header with an optional avatar, the name, the date and a
 * verified badge, then star rating, description, the comment text and a show-more button. The Full
 * variant adds photos, reaction chips, an edit or report action, an optional reply and a
 * separator. Review holds the expanded and overflow state and passes it into ReviewInternal, which
 * branches on whether params is Full or SmallPreview. The comment Text reports visual overflow
 * from its layout callback back into that state, so for Full the show-more button can only appear
 * after a layout pass. SmallPreview wraps the content in an outlined card and hands show-more
 * clicks to the caller instead of expanding in place.
 */
package net.quamera.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.localEditReviewText
import net.quamera.common.ui.theme.localReportReviewText
import net.quamera.common.ui.theme.localShowMoreText
import net.quamera.common.ui.theme.localVerifiedUserValueText
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.parseBold
import net.quamera.common.ui.utils.toDp

/**
 * The Review element that is flexible enough to be used across many places
 *
 * @param params Params that provide contents of Reviews
 *
 * @param modifier The given modifier of this composable
 */
@Composable
fun Review(
    params: ReviewParams,
    modifier: Modifier = Modifier,
) {
    // Saved across configuration changes. Only the Full branch's show-more callback writes it, and
    // only ever sets it to true, so once a full review expands it stays expanded.
    var reviewExpanded by rememberSaveable { mutableStateOf(false) }
    // Rewritten from the comment Text's onTextLayout on every layout, so it follows the current
    // line limit rather than the text length alone.
    var hasDescriptionOverflow by rememberSaveable { mutableStateOf(false) }
    // For Full, the button follows the overflow flag. Example: a comment needing 6 lines under the
    // 4-line cap overflows and shows the button. After expanding, maxLines becomes Int.MAX_VALUE,
    // the overflow flag turns false and the button hides. SmallPreview always shows it because
    // expansion is left to the caller.
    val showMoreVisible: State<Boolean> = remember {
        derivedStateOf {
            when (params) {
                is ReviewParams.Full -> hasDescriptionOverflow
                is ReviewParams.SmallPreview -> true
            }
        }
    }

    // The two variants differ only in the card wrapper and in where a show-more click goes.
    when (params) {
        is ReviewParams.Full -> {
            // A show-more click expands the text here by flipping the local state.
            ReviewInternal(
                params = params,
                modifier = modifier,
                reviewExpanded = reviewExpanded,
                showMoreVisible = showMoreVisible.value,
                onOverflowChanged = { hasOverflow -> hasDescriptionOverflow = hasOverflow },
                onShowMoreClicked = { reviewExpanded = true },
            )
        }

        is ReviewParams.SmallPreview -> {
            // SmallPreview gets an outlined card, and its tertiary background and padding are
            // applied inside the card rather than to the caller's modifier.
            CardLayout(
                type = CardType.Outlined,
                modifier = modifier
            ) {
                // Show-more is routed to params.onShowMoreClicked, so reviewExpanded stays false
                // for this variant.
                ReviewInternal(
                    params = params,
                    modifier = Modifier
                        .background(QuameraTheme.colors.backgroundTertiary)
                        .padding(16.dp),
                    reviewExpanded = reviewExpanded,
                    showMoreVisible = showMoreVisible.value,
                    onOverflowChanged = { hasOverflow -> hasDescriptionOverflow = hasOverflow },
                    onShowMoreClicked = params.onShowMoreClicked
                )
            }
        }
    }
}

/**
 * The defaults let previews call this directly with fixed expanded and visibility values,
 * bypassing the state kept in Review.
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
    // This is null for SmallPreview, which skips the avatar and the whole photos, buttons, reply
    // and separator section below.
    val full = params as? ReviewParams.Full
    Column(modifier = modifier) {
        ReviewHeader(full?.userImageUrl, params.userName, params.appointmentDate, params.verified)
        // The rating is shown at the extra-small size with the warning colour for active stars.
        RatingStars(
            params = RatingStarsParams(
                currentValue = params.starsCount,
                size = RatingStarsParams.Size.EXTRA_SMALL,
                activeColor = QuameraColor.ContentWarning,
                null,
            ),
            modifier = Modifier.padding(top = 8.dp),
        )
        // additionalDescription goes through parseBold before display, as in the preview value
        // "<b>Staff:</b> Adam".
        Text(
            text = params.additionalDescription.parseBold(),
            modifier = Modifier.padding(top = 8.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
        // Line limits per case: SmallPreview uses 3 for both min and max, so the text is always
        // exactly 3 lines tall. Full collapsed allows at most 4 lines, and Full expanded is
        // unlimited. animateContentSize tweens the height change when a full review expands, and
        // the ellipsis marks cut-off text.
        Text(
            text = params.comment,
            modifier = Modifier
                .padding(top = 8.dp)
                .animateContentSize(
                    animationSpec = tween()
                ),
            maxLines = when (params) {
                is ReviewParams.SmallPreview -> SMALL_PREVIEW_CONTENT_TEXT_LINES
                is ReviewParams.Full -> if (reviewExpanded) Int.MAX_VALUE else NOT_EXPANDED_CONTENT_TEXT_MAX_LINES
            },
            overflow = TextOverflow.Ellipsis,
            minLines = when (params) {
                // Small: exact 3 lines
                is ReviewParams.SmallPreview -> SMALL_PREVIEW_CONTENT_TEXT_LINES
                // Full: 1 or more
                is ReviewParams.Full -> 1
            },
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
            onTextLayout = { textLayoutResult ->
                onOverflowChanged(textLayoutResult.hasVisualOverflow)
            },
        )
        // Visibility is driven purely by the flag passed in, and only the enter transition is
        // customised.
        AnimatedVisibility(
            visible = showMoreVisible,
            enter = fadeIn(),
        ) {
            // The label comes from a composition local, so it follows whatever text the theme
            // provides.
            TertiaryButton(
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = localShowMoreText.current,
                    iconParams = IconParams(
                        icon = R.drawable.control_chevron_down_small,
                        color = QuameraColor.ContentPrimary
                    )
                ),
                color = ActionButtonParams.TertiaryColor.Black,
                modifier = Modifier.padding(top = 4.dp),
                size = ActionButtonParams.Size.Small,
                onClick = onShowMoreClicked,
            )
        }
        // Inside run the members of the Full params are read directly as receivers.
        full?.run {
            // A null or empty photo list renders nothing and adds no padding.
            photos?.let { photos ->
                if (photos.isNotEmpty()) {
                    Photos(
                        photos = photos,
                        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                    )
                }
            }
            // Reaction chips and the additional action are always shown for Full, unlike photos
            // and reply.
            Buttons(
                likes = likes,
                dislikes = dislikes,
                additionalAction = additionalAction,
                modifier = Modifier.padding(top = 12.dp),
            )
            reply?.let {
                Reply(
                    reply = it,
                    modifier = Modifier.padding(top = 16.dp),
                )
            }
            // separatorVisible lets a list of reviews draw dividers between items.
            if (separatorVisible) Separator(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
            )
        }
    }
}

/**
 * Lays out an optional avatar, the name and date column, and an optional verified badge in one
 * top-aligned row.
 */
@Composable
private fun ReviewHeader(
    userImageUrl: String?,
    userName: String,
    appointmentDate: String,
    verified: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With a null URL the avatar is omitted and the text column starts at the left edge. The
        // placeholder image is shown while the URL content is not yet available.
        userImageUrl?.let {
            Avatar(
                params = AvatarParams.Small(
                    avatarContent = AvatarParams.AvatarContent.Image(
                        url = userImageUrl,
                        placeholder = {
                            Image(
                                painter = painterResource(id = R.drawable.example_avatar_image),
                                contentDescription = null,
                            )
                        },
                    ),
                    style = AvatarParams.Style.BASIC
                ),
            )
        }
        // The weight gives the name and date all leftover width, keeping the badge at the right
        // end and letting long names ellipsize instead of pushing it off.
        Column(modifier = Modifier.weight(1f)) {
            HeaderText(
                text = userName,
                color = QuameraTheme.colors.contentPrimary,
            )
            HeaderText(
                text = appointmentDate,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
        if (verified) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(end = 4.dp),
                    text = localVerifiedUserValueText.current,
                    color = QuameraTheme.colors.contentSea,
                    style = QuameraTheme.typography.paragraphS,
                )
                // The size is given in sp and converted to dp, so the icon scales with the user's
                // font scale like the adjacent text.
                Icon(
                    painter = painterResource(id = R.drawable.control_tick_circle_fill_on),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.sp.toDp()),
                    tint = QuameraTheme.colors.contentSea,
                )
            }
        }
    }
}

/**
 * Used for the name and the date, each clipped to a single ellipsized line.
 */
@Composable
private fun HeaderText(
    text: String,
    color: Color,
) = Text(
    text = text,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    color = color,
    style = QuameraTheme.typography.paragraphS,
)

/**
 * Thumbnails scroll horizontally when they exceed the width. Each is a 48sp square converted to dp
 * and clipped to rounded corners.
 */
@Composable
private fun Photos(
    photos: List<ClickableContent<String>>,
    modifier: Modifier,
) = Row(
    modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top,
) {
    for (photoContent in photos) {
        ImageFromSource(
            source = ImageSource.Url(photoContent.content),
            modifier = Modifier
                .size(48.sp.toDp())
                .clip(shape = RoundedCornerShape(4.dp))
                .clickable(onClick = photoContent.onClick ?: {}),
            placeholder = R.drawable.example_avatar_image,
        )
    }
}

/**
 * The like and dislike chips sit at the start, and the weighted spacer pushes the additional
 * action to the row's end.
 */
@Composable
private fun Buttons(
    likes: ReviewParams.Reaction,
    dislikes: ReviewParams.Reaction,
    additionalAction: ClickableContent<ReviewParams.AdditionalActionType>,
    modifier: Modifier,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
) {
    ReactionChips(
        reaction = likes,
        iconResId = R.drawable.control_thumb_up_fill_off,
    )
    ReactionChips(
        reaction = dislikes,
        iconResId = R.drawable.control_thumb_down_fill_off,
    )
    Spacer(modifier = Modifier.weight(1f))
    // Exhaustive over both action types, each pairing a localised label with its icon.
    val (text, iconRes) = when (additionalAction.content) {
        ReviewParams.AdditionalActionType.REPORT -> {
            localReportReviewText.current to R.drawable.control_report
        }

        ReviewParams.AdditionalActionType.EDIT -> {
            localEditReviewText.current to R.drawable.control_edit
        }
    }
    // As with photos, a null onClick is replaced by a no-op.
    TertiaryButton(
        content = ActionButtonParams.Content.TextWithIconRight(
            text = text,
            iconParams = IconParams(
                icon = iconRes,
                color = QuameraColor.ContentSecondary
            )
        ),
        color = ActionButtonParams.TertiaryColor.Gray,
        size = ActionButtonParams.Size.Small,
        onClick = additionalAction.onClick ?: {},
    )
}

/**
 * The count is shown as plain text, and the reacted flag drives the chip's toggled look.
 */
@Composable
private fun ReactionChips(
    reaction: ReviewParams.Reaction,
    iconResId: Int,
) = Chips(
    params = ChipsParams(
        text = reaction.count.toString(),
        iconPos = iconResId,
        color = ChipsParams.Color.White,
        size = ChipsParams.Size.Small,
        toggleState = reaction.reacted,
        onClick = reaction.onClick
    ),
)

/**
 * Shows the reply icon beside the author, the date and the text on a rounded tertiary background
 * spanning the full width.
 */
@Composable
private fun Reply(
    reply: ReviewParams.Reply,
    modifier: Modifier,
) = Row(
    modifier = modifier
        .background(QuameraTheme.colors.backgroundTertiary, shape = RoundedCornerShape(4.dp))
        .padding(8.dp)
        .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    Icon(
        painter = painterResource(id = R.drawable.control_reply),
        contentDescription = null,
        modifier = Modifier
            .padding(end = 4.dp)
            .size(16.sp.toDp()),
        tint = QuameraTheme.colors.contentSecondary,
    )
    Column {
        Text(
            text = reply.author,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphS,
        )
        Text(
            text = reply.date,
            modifier = Modifier.padding(bottom = 12.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
        )
        Text(
            text = reply.text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
}

// region Previews

@Composable
private fun ReviewPreview(
    @PreviewParameter(ReviewParamsProvider::class) params: ReviewParams.Full,
) {
    // The comment is the same passage repeated twice, long enough to exceed the 4-line collapsed
    // limit. The action is switched to EDIT to show that branch.
    val full = params.copy(
        comment = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming, " +
                "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming",
        additionalAction = ClickableContent(ReviewParams.AdditionalActionType.EDIT),
    )
    // Draws the two states side by side at equal widths for comparison.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The left copy is collapsed with the button forced visible. The right copy is expanded
        // with no button.
        ReviewInternal(full, modifier = Modifier.weight(1f), showMoreVisible = true)
        ReviewInternal(full, modifier = Modifier.weight(1f), reviewExpanded = true)
    }
}

/**
 * A short comment still fills three lines because of the SmallPreview minLines, showing the fixed
 * card height.
 */
@Composable
fun ReviewSmallPreview() {
    Review(
        params = ReviewParams.SmallPreview(
            userName = "Merry Lee Chutney",
            appointmentDate = "Feb 12, 2022",
            verified = true,
            starsCount = 3,
            additionalDescription = "<b>Staff:</b> Adam",
            comment = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious.",
            onShowMoreClicked = {}
        ),
        modifier = Modifier.padding(16.dp)
    )
}

/**
 * Renders each provided params value, of either variant, through the public entry point under the
 * custom font scale previews.
 */
@CustomFontScalePreviews
@Composable
private fun ReviewPreviewFonts(
    @PreviewParameter(ReviewParamsProvider::class) params: ReviewParams,
) {
    Review(params = params)
}

/**
 * This is the collapsed line cap for Full, and exceeding it is what produces the overflow that
 * reveals show-more.
 */
private const val NOT_EXPANDED_CONTENT_TEXT_MAX_LINES = 4
/**
 * This is used as both the minimum and the maximum line count, fixing SmallPreview text at this
 * height.
 */
private const val SMALL_PREVIEW_CONTENT_TEXT_LINES = 3

// endregion
