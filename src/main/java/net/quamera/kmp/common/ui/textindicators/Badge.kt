/*
 * Renders a pill-shaped label, or a rectangular one for the Raw style, built from a BadgeParams
 * value: an optional start icon, optional upper-cased text and an optional end icon in one row.
 * Badge reads the params once. It maps the size to typography, letter spacing, icon size and
 * paddings, and the style to a shape. The private helpers badgeBorder, badgeBackground and
 * getContentTint turn the style into outline, fill and content color, and Badge chains them into
 * one modifier in a fixed order. The previews at the end render the style and size entries side by
 * side for visual comparison.
 */
package net.quamera.kmp.common.ui.textindicators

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.misc_discount
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.QuameraGradient
import net.quamera.kmp.common.ui.utils.conditional
import net.quamera.kmp.common.ui.utils.toDp
import org.jetbrains.compose.resources.painterResource

/**
 * Badges are visual elements that are used to highlight the status of
 * a user, order, an action or information.
 */
@Composable
fun Badge(
    params: BadgeParams,
    modifier: Modifier = Modifier,
) {
    // General fields.
    val text = params.text
    val startIcon = params.startIcon
    val endIcon = params.endIcon
    val onClick = params.onClick
    val style = params.style
    val size = params.size
    val maxWidth = params.maxWidth

    // Size-dependant settings.
    val textStyle = when (size) {
        is BadgeParams.Size.Small -> QuameraTheme.typography.labelXS
        is BadgeParams.Size.Large -> QuameraTheme.typography.labelS
        is BadgeParams.Size.ExtraLarge -> QuameraTheme.typography.labelS
    }
    // Small text gets wider tracking (0.07em) than Large and ExtraLarge (0.03em); being in em, the
    // spacing scales with the font size of the chosen text style.
    val textLetterSpacing = when (size) {
        is BadgeParams.Size.Small -> 0.07f.em
        is BadgeParams.Size.Large -> 0.03f.em
        is BadgeParams.Size.ExtraLarge -> 0.03f.em
    }
    // Icon sizes are given in sp and converted with toDp, so icons grow with the user's font scale
    // together with the text; Small gets 12 and both larger sizes get 16.
    val iconSize = when (size) {
        is BadgeParams.Size.Small -> 12.sp.toDp()
        is BadgeParams.Size.Large -> 16.sp.toDp()
        is BadgeParams.Size.ExtraLarge -> 16.sp.toDp()
    }

    // Paddings - element-related.
    val startPadding = if (startIcon != null || style != BadgeParams.Style.Raw) 4.dp else 0.dp
    // Together with startPadding above, text gets 4dp of inner padding on a side when an icon sits
    // on that side or the style is anything but Raw; for example a Raw badge with only an end icon
    // gets start 0dp and end 4dp, so bare Raw text lines up flush with surrounding content.
    val endPadding = if (endIcon != null || style != BadgeParams.Style.Raw) 4.dp else 0.dp

    // Paddings - box-related.
    val verticalPadding = when (size) {
        is BadgeParams.Size.Small -> 2.dp
        is BadgeParams.Size.Large -> 4.dp
        is BadgeParams.Size.ExtraLarge -> 8.dp
    }
    // Only ExtraLarge widens the horizontal padding, to 8dp; Small and Large share 4dp and differ
    // only vertically (2dp versus 4dp). These box paddings reach the row only for non-Raw styles,
    // through the conditional below.
    val horizontalPadding = when (size) {
        is BadgeParams.Size.Small -> 4.dp
        is BadgeParams.Size.Large -> 4.dp
        is BadgeParams.Size.ExtraLarge -> 8.dp
    }

    // Shared modifier.
    val componentShape = if (style != BadgeParams.Style.Raw) {
        // A corner radius of 50 percent keeps the ends fully round whatever height the size
        // produces, giving the pill; Raw has a transparent fill and no outline, so a plain
        // rectangle is used.
        RoundedCornerShape(percent = 50)
    } else {
        RectangleShape
    }
    // The caller's modifier comes first, so its own padding or offsets wrap the whole badge; clip
    // is placed before clickable so the press indication is cut to the badge shape instead of
    // spreading as a rectangle.
    val modifierFinal = modifier
        .badgeBorder(params = params, shape = componentShape)
        .badgeBackground(style = style, shape = componentShape)
        .then(
            other = if (maxWidth != null) {
                // Without maxWidth the badge is as wide as its content; with it, text that does
                // not fit wraps up to maxLines lines and then ends in an ellipsis rather than
                // widening the badge.
                Modifier.widthIn(max = maxWidth)
            } else {
                Modifier
            }
        )
        .clip(shape = componentShape)
        .then(
            other = if (onClick != null) {
                // Only a non-null onClick adds click handling, so plain badges get no press
                // indication and no click semantics.
                Modifier.clickable(onClick = onClick)
            } else {
                Modifier
            }
        )

    Box(
        modifier = modifierFinal,
        contentAlignment = Alignment.TopStart,
    ) {
        // IntrinsicSize.Max sizes the row to its children's natural width, which gives the
        // weighted text a definite slot to fill; under a width cap the weight lets the text shrink
        // while the icons keep their fixed size.
        Row(
            modifier = Modifier
                .conditional(
                    style != BadgeParams.Style.Raw,
                    Modifier.padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
                )
                .width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Element I: start icon.
            if (startIcon != null) {
                // Both icons reuse the text as their content description, so an icon-only badge
                // (text null) has no description for accessibility services.
                Icon(
                    painter = painterResource(resource = startIcon),
                    contentDescription = text,
                    modifier = Modifier
                        .size(size = iconSize)
                        .testTag(tag = "badge_start_icon"),
                    tint = getContentTint(style = style),
                )
            }

            // Element II: text.
            if (text != null) {
                // The text is upper-cased here with the current locale's rules, so callers pass it
                // in normal case; centered alignment only shows when the weighted slot is wider
                // than the text.
                Text(
                    text = text.toUpperCase(Locale.current),
                    modifier = Modifier
                        .padding(
                            start = startPadding,
                            end = endPadding,
                        )
                        .weight(1f)
                        .testTag(tag = "badge_text"),
                    color = getContentTint(style = style),
                    style = textStyle,
                    letterSpacing = textLetterSpacing,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = params.maxLines,
                )
            }

            // Element III: end icon.
            if (endIcon != null) {
                // Same size, tint and description as the start icon; only the test tag differs,
                // which keeps the two icons distinguishable when the layout is inspected by tag.
                Icon(
                    painter = painterResource(endIcon),
                    contentDescription = text,
                    modifier = Modifier
                        .size(size = iconSize)
                        .testTag(tag = "badge_end_icon"),
                    tint = getContentTint(style = style),
                )
            }
        }
    }
}

/**
 * Only the White style is given an outline: a 1dp border in borderPrimary that follows the same
 * shape as the fill, so a white badge stays visible on a white surface.
 */
@Composable
private fun Modifier.badgeBorder(
    params: BadgeParams,
    color: Color = QuameraTheme.colors.borderPrimary,
    shape: Shape,
) = this.conditional(
    params.style == BadgeParams.Style.White,
    Modifier.border(
        width = 1.dp,
        color = color,
        shape = shape,
    ),
)

/**
 * The fill depends on the style: GradientPurple is handed the purple gradient brush and every
 * other style a solid theme color, and both are drawn with the badge shape passed in, so their
 * corners match the border and clip.
 */
@Composable
private fun Modifier.badgeBackground(
    style: BadgeParams.Style,
    shape: Shape,
): Modifier {
    val gradientBackground = Modifier.background(
        brush = QuameraGradient.GradientPurple(),
        shape = shape,
    )
    // Styles not listed here, such as Basic and GradientPurple, fall into the else branch and get
    // backgroundSecondary; for GradientPurple that color is only the unused branch. A new style
    // added to the enum compiles here without change and silently takes this fallback.
    val color = when (style) {
        BadgeParams.Style.Gray -> QuameraTheme.colors.backgroundQuaternary
        BadgeParams.Style.Sea -> QuameraTheme.colors.backgroundSeaLight
        BadgeParams.Style.Positive -> QuameraTheme.colors.backgroundPositiveLight
        BadgeParams.Style.Warning -> QuameraTheme.colors.backgroundWarningLight
        BadgeParams.Style.Negative -> QuameraTheme.colors.backgroundNegativeLight
        BadgeParams.Style.Boost -> QuameraTheme.colors.backgroundVioletLight
        BadgeParams.Style.White -> QuameraTheme.colors.backgroundPrimary
        BadgeParams.Style.Raw -> QuameraTheme.colors.transparent
        BadgeParams.Style.Disabled -> QuameraTheme.colors.backgroundDisabled
        BadgeParams.Style.Black -> QuameraTheme.colors.backgroundBlack
        BadgeParams.Style.QuameraPay -> QuameraTheme.colors.backgroundQuameraPayLight
        else -> QuameraTheme.colors.backgroundSecondary
    }

    return this.conditional(
        style == BadgeParams.Style.GradientPurple,
        gradientBackground,
        Modifier.background(
            color = color,
            shape = shape,
        ),
    )
}

/**
 * Supplies the color for both icons and the text. This when has no else branch, so it must name
 * every Style entry: adding a style fails to compile until a tint is chosen here, unlike
 * badgeBackground, which falls back quietly.
 */
@Composable
private fun getContentTint(style: BadgeParams.Style) =
    when (style) {
        BadgeParams.Style.Gray -> QuameraTheme.colors.contentPrimary
        BadgeParams.Style.Basic -> QuameraTheme.colors.contentPrimary
        // The colored styles pair a light fill with its full-strength counterpart as content
        // color; for example Sea draws backgroundSea text and icons on a backgroundSeaLight fill.
        BadgeParams.Style.Sea -> QuameraTheme.colors.backgroundSea
        BadgeParams.Style.Positive -> QuameraTheme.colors.backgroundPositive
        BadgeParams.Style.Warning -> QuameraTheme.colors.backgroundWarning
        BadgeParams.Style.Negative -> QuameraTheme.colors.backgroundNegative
        BadgeParams.Style.Boost -> QuameraTheme.colors.backgroundViolet
        BadgeParams.Style.White -> QuameraTheme.colors.contentPrimary
        BadgeParams.Style.Raw -> QuameraTheme.colors.contentPrimary
        BadgeParams.Style.Disabled -> QuameraTheme.colors.contentDisabled
        BadgeParams.Style.Black -> QuameraTheme.colors.contentWhite
        BadgeParams.Style.GradientPurple -> QuameraTheme.colors.contentWhite
        BadgeParams.Style.QuameraPay -> QuameraTheme.colors.backgroundQuameraPay
    }

/**
 * Shows the first seven style entries at every size, one column per size: the upper row with the
 * style name and an end icon, the lower row without text or icon.
 */
@Preview(
    name = "PREVIEW",
    showBackground = true,
)
@Composable
private fun BadgePreview1() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BadgeParams.Size.getEntries().forEach { badgeSize ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BadgeParams.Style.entries.take(7).forEach { badgeStyle ->
                        Badge(
                            params = BadgeParams(
                                text = badgeStyle.name,
                                style = badgeStyle,
                                size = badgeSize,
                                endIcon = Res.drawable.misc_discount,
                            ),
                        )
                    }
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BadgeParams.Size.getEntries().forEach { badgeSize ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The copy clears text and end icon from a full params value, so each
                    // lower-row badge is just the padded shape around an empty row, which shows
                    // the minimum height of each size.
                    BadgeParams.Style.entries.take(7).forEach { badgeStyle ->
                        Badge(
                            params = BadgeParams(
                                text = "Badge message",
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Small,
                                endIcon = Res.drawable.misc_discount,
                            ).copy(
                                text = null,
                                style = badgeStyle,
                                size = badgeSize,
                                endIcon = null,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same layout as the first preview for the styles after the seventh; take(7) there and
 * drop(7) here together cover every style exactly once.
 */
@Preview(
    name = "PREVIEW",
    showBackground = true,
)
@Composable
private fun BadgePreview2() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BadgeParams.Size.getEntries().forEach { badgeSize ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BadgeParams.Style.entries
                        .drop(7)
                        .forEach { badgeStyle ->
                            Badge(
                                params = BadgeParams(
                                    text = badgeStyle.name,
                                    style = badgeStyle,
                                    size = badgeSize,
                                    endIcon = Res.drawable.misc_discount,
                                ),
                            )
                        }
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BadgeParams.Size.getEntries().forEach { badgeSize ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BadgeParams.Style.entries.drop(7).forEach { badgeStyle ->
                        Badge(
                            params = BadgeParams(
                                text = "Badge message",
                                style = BadgeParams.Style.Basic,
                                size = BadgeParams.Size.Small,
                                endIcon = Res.drawable.misc_discount,
                            ).copy(
                                text = null,
                                style = badgeStyle,
                                size = badgeSize,
                                endIcon = null,
                            ),
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview(
    name = "PREVIEW",
    showBackground = true,
)
private fun ShortBadgesPreview() {
    // One base value with text, Basic style, Small size and an end icon; each badge below copies
    // it and replaces the size, and the second column also clears text and icon.
    val params = BadgeParams(
        text = "Badge message",
        style = BadgeParams.Style.Basic,
        size = BadgeParams.Size.Small,
        endIcon = Res.drawable.misc_discount,
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .padding(all = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BadgeParams.Size.getEntries().forEach { size ->
                Badge(
                    params = params.copy(
                        style = BadgeParams.Style.Basic,
                        size = size,
                    ),
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(all = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BadgeParams.Size.getEntries().forEach { size ->
                Badge(
                    params = params.copy(
                        text = null,
                        style = BadgeParams.Style.Basic,
                        size = size,
                        endIcon = null,
                    ),
                )
            }
        }
    }
}

/**
 * Renders every style at Large size with an empty onClick supplied through the size, so the
 * clipped press indication can be checked against each fill.
 */
@Preview(
    name = "Actionable badges",
    showBackground = true,
)
@Composable
private fun PreviewActionableBadges() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BadgeParams.Style.entries.forEach { badgeStyle ->
            Badge(
                params = BadgeParams(
                    text = badgeStyle.name,
                    style = badgeStyle,
                    size = BadgeParams.Size.Large(onClick = {}),
                    endIcon = Res.drawable.misc_discount,
                ),
            )
        }
    }
}
