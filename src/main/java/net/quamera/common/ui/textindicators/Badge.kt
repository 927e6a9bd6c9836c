/*
 * Renders a compact label from a BadgeParams value, made of an optional start icon, capitalized
 * text and an optional end icon laid out in a row. Badge first derives icon size, padding, shape
 * and content tint from the size and style. It then stacks border, background, an optional width
 * cap, clipping and optional click handling on an outer Box. badgeBorder, badgeBackground and
 * getContentTint map a Style to QuameraTheme colors, so they can only run inside composition. The
 * preview functions render combinations drawn from Size.getEntries() and Style.entries for visual
 * checks.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.textindicators.BadgeParams.Size
import net.quamera.common.ui.textindicators.BadgeParams.Style
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp

/**
 * Badge component.
 *
 * Parameters:
 * - [BadgeParams.text] - text displayed in the badge (optional : String?)
 * - [BadgeParams.style] - style of the badge ([BadgeParams.Style] enum)
 * - [BadgeParams.size] - size of the badge ([BadgeParams.Size])
 * - [BadgeParams.onClick] - callback called when the badge is clicked (optional : () -> Unit? providing this parameter makes the badge clickable)
 * - [BadgeParams.startIcon] - icon displayed at the start of the badge (optional : Int?)
 * - [BadgeParams.endIcon] - icon displayed at the end of the badge (optional : Int?)
 *
 * Example usage:
 * ```
 * Badge(
 *     params = BadgeParams(
 *         text = "New",
 *         style = BadgeParams.Style.Basic,
 *         size = BadgeParams.Size.Small,
 *         startIcon = R.drawable.misc_discount
 *     ),
 *     modifier = Modifier.padding(8.dp)
 * )
 * ```
 */
@Composable
fun Badge(
    params: BadgeParams,
    modifier: Modifier = Modifier,
) {
    // Icon sizes are given in sp and turned into dp through toDp. Small uses 12sp, while Large and
    // ExtraLarge both use 16sp. The same value applies to the start and end icons.
    val iconSize = when (params.size) {
        Size.Small -> 12.sp.toDp()
        is Size.Large -> 16.sp.toDp()
        is Size.ExtraLarge -> 16.sp.toDp()
    }

    // Vertical padding grows with size: Small gives 2dp, Large 4dp and ExtraLarge 8dp. It is only
    // applied when the style is not Raw, through the conditional on the Row below.
    val verticalPadding = when (params.size) {
        Size.Small -> 2.dp
        is Size.Large -> 4.dp
        is Size.ExtraLarge -> 8.dp
    }

    // Small and Large share 4dp of horizontal padding, and ExtraLarge uses 8dp. An ExtraLarge
    // badge therefore gets 8dp on every side, while a Small one gets 4dp by 2dp.
    val horizontalPadding = when (params.size) {
        Size.Small -> 4.dp
        is Size.Large -> 4.dp
        is Size.ExtraLarge -> 8.dp
    }

    // The text is inset by 4dp on a side unless the style is Raw and that side has no icon. For
    // example, a Raw badge with a start icon and no end icon gets 4dp before the text and 0dp
    // after it.
    val startPadding =
        if (params.startIcon != null) 4.dp else if (params.style != Style.Raw) 4.dp else 0.dp
    val endPadding =
        if (params.endIcon != null) 4.dp else if (params.style != Style.Raw) 4.dp else 0.dp

    // RoundedCornerShape(50) is a percentage, so the ends are fully rounded into a pill. Raw
    // badges stay rectangular, so background, border and clip all follow a plain box.
    val shape = if (params.style != Style.Raw) RoundedCornerShape(50) else RectangleShape

    val contentTint = getContentTint(params.style)

    // Order matters here. Border and background are drawn in the badge shape before the optional
    // widthIn cap and the clip. Clickable comes after clip, so the click ripple stays inside the
    // shape, and Modifier is used as a no-op when maxWidth or onClick is null.
    Box(
        modifier = modifier
            .badgeBorder(params, shape = shape)
            .badgeBackground(params.style, shape)
            .then(params.maxWidth?.let { Modifier.widthIn(max = it) } ?: Modifier)
            .clip(shape)
            .then(params.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
    ) {
        // IntrinsicSize.Max gives the Row a definite width, which the weight(1f) on the text needs
        // to fill the space left by the icons. When maxWidth caps the Box, the text is the part
        // that shrinks and ellipsizes.
        Row(
            modifier = Modifier
                .conditional(
                    condition = params.style != Style.Raw,
                    ifTrue = Modifier.padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    )
                )
                .width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons use params.text as their content description, so a badge without text has
            // icons with no description.
            params.startIcon?.let { icon ->
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = params.text,
                    modifier = Modifier
                        .size(iconSize)
                        .testTag("badge_start_icon"),
                    tint = contentTint
                )
            }
            // The text is capitalized with the current locale, which uppercases only its first
            // character. Lines beyond params.maxLines are cut with an ellipsis.
            params.text?.let { text ->
                Text(
                    text = text.capitalize(Locale.current),
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding)
                        .weight(1f)
                        .testTag("badge_text"),
                    style = when (params.size) {
                        // Typography depends on size, and Large and ExtraLarge share labelS.
                        Size.Small -> QuameraTheme.typography.labelXS
                        is Size.Large -> QuameraTheme.typography.labelS
                        is Size.ExtraLarge -> QuameraTheme.typography.labelS
                    },
                    color = contentTint,
                    letterSpacing = when (params.size) {
                        // Small text gets wider letter spacing (0.07em) than the other sizes
                        // (0.03em).
                        Size.Small -> 0.07.em
                        else -> 0.03.em
                    },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = params.maxLines
                )
            }
            params.endIcon?.let { icon ->
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = params.text,
                    modifier = Modifier
                        .size(iconSize)
                        .testTag("badge_end_icon"),
                    tint = contentTint
                )
            }
        }
    }
}

/**
 * A 1dp outline is drawn only for the White style, which sits on backgroundPrimary and uses the
 * same shape as the background. Other styles pass the modifier through unchanged.
 */
@Composable
private fun Modifier.badgeBorder(
    params: BadgeParams,
    color: Color = QuameraTheme.colors.borderPrimary,
    shape: Shape,
): Modifier {
    return this.conditional(
        condition = params.style == Style.White,
        ifTrue = Modifier.border(
            width = 1.dp,
            color = color,
            shape = shape
        )
    )
}

/**
 * The GradientPurple style gets a gradient brush, and every other style gets a flat color. Both
 * are drawn in the given shape.
 */
@Composable
private fun Modifier.badgeBackground(style: Style, shape: Shape): Modifier {
    val isGradientPurple = style == Style.GradientPurple

    val gradientModifier = Modifier.background(
        brush = QuameraGradient.GradientPurple(),
        shape = shape
    )

    // getContentTint's when has no else, so its fourteen branches are all the entries of Style.
    // That leaves only Basic and GradientPurple for the else branch here, and GradientPurple never
    // uses this color because the gradient replaces it.
    val backgroundColor = when (style) {
        Style.Gray -> QuameraTheme.colors.backgroundQuaternary
        Style.Sea -> QuameraTheme.colors.backgroundSeaLight
        Style.Positive -> QuameraTheme.colors.backgroundPositiveLight
        Style.Warning -> QuameraTheme.colors.backgroundWarningLight
        Style.Negative -> QuameraTheme.colors.backgroundNegativeLight
        Style.Boost -> QuameraTheme.colors.backgroundVioletLight
        Style.White -> QuameraTheme.colors.backgroundPrimary
        // Raw keeps a transparent background, so the badge shows whatever is behind it.
        Style.Raw -> QuameraTheme.colors.transparent
        Style.Disabled -> QuameraTheme.colors.backgroundDisabled
        Style.Black -> QuameraTheme.colors.backgroundBlack
        Style.QuameraPay -> QuameraTheme.colors.backgroundQuameraPayLight
        Style.Klarna -> QuameraTheme.colors.brandKlarnaBackground
        else -> QuameraTheme.colors.backgroundSecondary
    }
    val backgroundModifier = Modifier.background(backgroundColor, shape)

    return this.conditional(
        condition = isGradientPurple,
        ifTrue = gradientModifier,
        ifFalse = backgroundModifier
    )
}

/**
 * This when has no else branch, so adding a Style entry will not compile until it gets a tint
 * here. Tinted styles pair a light background from badgeBackground with the strong color of the
 * same family, for example backgroundPositiveLight with backgroundPositive.
 */
@Composable
private fun getContentTint(style: Style): Color {
    return when (style) {
        Style.Positive -> QuameraTheme.colors.backgroundPositive
        Style.Warning -> QuameraTheme.colors.backgroundWarning
        Style.Negative -> QuameraTheme.colors.backgroundNegative
        Style.Boost -> QuameraTheme.colors.backgroundViolet
        Style.Black -> QuameraTheme.colors.contentWhite
        Style.QuameraPay -> QuameraTheme.colors.backgroundQuameraPay
        Style.Sea -> QuameraTheme.colors.backgroundSea
        Style.Disabled -> QuameraTheme.colors.contentDisabled
        Style.GradientPurple -> QuameraTheme.colors.contentWhite
        Style.Klarna -> QuameraTheme.colors.brandKlarnaContent
        Style.Basic -> QuameraTheme.colors.contentPrimary
        Style.White -> QuameraTheme.colors.contentPrimary
        Style.Gray -> QuameraTheme.colors.contentPrimary
        Style.Raw -> QuameraTheme.colors.contentPrimary
    }
}

@PreviewFontScale
@Composable
@Preview
private fun Preview() {
    // The left group shows named badges with a start icon, and the right group shows the same grid
    // with no content at all.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each size gets one column that stacks a badge for every style.
            Size.getEntries().forEach { size ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Style.entries.forEach { style ->
                        Badge(
                            BadgeParams(
                                text = style.name,
                                style = style,
                                size = size,
                                startIcon = R.drawable.misc_discount
                            )
                        )
                    }
                }
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Size.getEntries().forEach { size ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The copy call replaces every argument given above. Only style and size vary,
                    // and text and icon are removed, so each badge shows just its padded, colored
                    // shape.
                    Style.entries.forEach { style ->
                        Badge(
                            BadgeParams(
                                text = "Badge message",
                                style = Style.Basic,
                                size = Size.Small,
                                startIcon = R.drawable.misc_discount
                            ).copy(text = null, style = style, size = size, startIcon = null)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Basic badges with text and an icon are compared against empty ones, one per size, in two columns
 * of equal weight.
 */
@PreviewFontScale
@Composable
@Preview
private fun ShortBadgesPreview() {
    val params = BadgeParams(
        text = "Badge message",
        style = Style.Basic,
        size = Size.Small,
        startIcon = R.drawable.misc_discount
    )
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(16.dp)
                .weight(1f)
        ) {
            Size.getEntries().forEach { size ->
                Badge(params.copy(style = Style.Basic, size = size))
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(16.dp)
                .weight(1f)
        ) {
            Size.getEntries().forEach { size ->
                Badge(params.copy(text = null, style = Style.Basic, size = size, startIcon = null))
            }
        }
    }
}

/**
 * Each style is shown at Size.Large with a no-op onClick, so every preview badge is clickable.
 */
@Preview
@Composable
private fun PreviewActionableBadges() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Style.entries.forEach { style ->
            Badge(
                BadgeParams(
                    text = style.name,
                    style = style,
                    size = Size.Large(
                        onClick = {}
                    ),
                    startIcon = R.drawable.misc_discount
                )
            )
        }
    }
}

@Preview
@Composable
private fun PreviewFontScaleLarge() {
    ShortBadgesPreview()
}

@Preview
@Composable
private fun PreviewFontScaleSmall() {
    ShortBadgesPreview()
}
