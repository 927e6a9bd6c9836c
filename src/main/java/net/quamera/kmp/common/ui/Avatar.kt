/*
 * Renders a circular avatar from an AvatarParams value in three stacked layers. The main circle
 * holds initials, an icon or a remote image. An optional indicator sits at the top-end. An
 * optional extra element sits at the bottom-end: initials, an icon, an action button or a badge.
 * Avatar first derives every color, border, text style, size and padding from params and from the
 * LocalAccentColor composition local, and then emits the layers in order, so later layers draw
 * over earlier ones. A private preview lays out rows of sample avatars, and each row comes from a
 * getParams list that covers every size variant.
 */
package net.quamera.kmp.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.tooling.preview.Preview
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.proximanova_regular
import lanlevik.lanlevik_ui.generated.resources.users_group_user
import lanlevik.lanlevik_ui.generated.resources.users_group_users_group
import lanlevik.lanlevik_ui.generated.resources.users_group_pet
import lanlevik.lanlevik_ui.generated.resources.control_edit
import lanlevik.lanlevik_ui.generated.resources.control_warning_large
import net.quamera.kmp.common.ui.buttons.ActionButton
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.images.ImageFromSource
import net.quamera.kmp.common.ui.images.ImageSource
import net.quamera.kmp.common.ui.theme.AccentColor
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.theme.LocalAccentColor
import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.conditional
import net.quamera.kmp.common.ui.utils.noRippleClickable

/**
 * Whole-avatar clicks apply only to sizes above Small, and only when params is enabled and carries
 * a non-null onClick. The bottom-end Button element handles its own clicks separately.
 */
@Composable
fun Avatar(
    params: AvatarParams,
    modifier: Modifier = Modifier
) {
    val isSmall = params is AvatarParams.Small
    val isExtraSmall = params is AvatarParams.ExtraSmall
    // For example, an enabled Medium with an onClick gives true, while a Small with an onClick
    // gives false. A disabled Medium also gives false, because ExtraSmall and Small are excluded
    // whatever their other fields hold.
    val hasClickable = !(isSmall || isExtraSmall) && params.enabled && params.onClick != null
    val accentColor = LocalAccentColor.current
    // This when has no else branch, so each new AccentColor value needs its own branch here. The
    // chosen color is used only by the SELECTED border.
    val borderColor = when (accentColor) {
        AccentColor.Sea -> QuameraTheme.colors.borderSea
        AccentColor.Black -> QuameraTheme.colors.borderBlack
    }
    // BASIC always draws a 1dp primary-colored ring. SELECTED draws a 2dp ring in the accent color
    // when enabled, and falls back to the primary color when disabled, so a disabled selected
    // avatar differs from a basic one only by ring width.
    val borderModifier = when (params.style) {
        AvatarParams.Style.BASIC -> Modifier.border(
            BorderStroke(
                1.dp,
                QuameraTheme.colors.borderPrimary
            ), CircleShape
        )

        AvatarParams.Style.SELECTED -> Modifier.border(
            BorderStroke(
                2.dp,
                if (params.enabled) borderColor else QuameraTheme.colors.borderPrimary
            ), CircleShape
        )
    }

    // This style applies only to Initials main content. ExtraLarge and XXL share a fixed 32sp
    // style built from the bundled proximanova_regular font instead of a theme typography entry.
    val textSizeStyle = when (params) {
        is AvatarParams.ExtraSmall -> QuameraTheme.typography.paragraphXS
        is AvatarParams.Small -> QuameraTheme.typography.paragraphM
        is AvatarParams.Medium -> QuameraTheme.typography.paragraphXL
        is AvatarParams.Large -> QuameraTheme.typography.subheadingM
        is AvatarParams.ExtraLarge, is AvatarParams.XXL -> TextStyle(
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(Res.font.proximanova_regular, FontWeight.Normal))
        )
    }
    // Dimmed only when disabled
    val avatarModifier = Modifier
        .size(params.size)
        .conditional(params.enabled, ifFalse = Modifier.alpha(0.5f))

    // This fill sits behind the main content and shows through around initials and icons.
    val contentBackground =
        if (params.enabled) QuameraTheme.colors.backgroundSecondary else QuameraTheme.colors.backgroundDisabled
    // The badge keeps its own background color only when the extra element is a Badge and the
    // avatar is enabled. Every other case yields contentDisabled, but only the Badge branch reads
    // this value, so in practice the fallback colors disabled badges.
    val additionalContentBackground = params.additionalContent.let { additionalContent ->
        if (additionalContent is AvatarParams.AdditionalContent.Badge && params.enabled) {
            additionalContent.backgroundColor()
        } else {
            QuameraTheme.colors.contentDisabled
        }
    }

    // The indicator color is resolved only for Icon indicators, through the icon type's
    // enabled-aware color. Status and null fall back to contentWhite, which the Status branch
    // never reads anyway.
    val indicatorColor =
        (params.indicatorType as? AvatarParams.IndicatorType.Icon)?.iconType?.getColor(params.enabled)
            ?: QuameraTheme.colors.contentWhite

    // This size is also reused for the bottom-end Icon element, so the indicator and the icon
    // element render at the same size.
    val indicatorSize = params.indicatorSize

    // Only Large, ExtraLarge and XXL shift the indicator inward from the top-end corner, and the
    // first matching branch wins. Icon indicators always get 4dp from the top. Status dots move
    // further in as the avatar grows: 6/2dp, then 9/5dp, then 13/9dp for top/end. Smaller sizes
    // get no padding.
    val indicatorContentOffset = when {
        params is AvatarParams.Large && params.indicatorType is AvatarParams.IndicatorType.Icon ->
            PaddingValues(top = 4.dp)

        params is AvatarParams.Large && params.indicatorType is AvatarParams.IndicatorType.Status ->
            PaddingValues(top = 6.dp, end = 2.dp)

        params is AvatarParams.ExtraLarge && params.indicatorType is AvatarParams.IndicatorType.Icon ->
            PaddingValues(top = 4.dp)

        params is AvatarParams.ExtraLarge && params.indicatorType is AvatarParams.IndicatorType.Status ->
            PaddingValues(top = 9.dp, end = 5.dp)

        params is AvatarParams.XXL && params.indicatorType is AvatarParams.IndicatorType.Icon ->
            PaddingValues(top = 4.dp)

        params is AvatarParams.XXL && params.indicatorType is AvatarParams.IndicatorType.Status ->
            PaddingValues(top = 13.dp, end = 9.dp)

        else -> PaddingValues()
    }

    // This diameter is used for the Initials and Badge circles. The Button and Icon elements size
    // themselves instead.
    val additionalContentSize = params.additionalContentSize

    val additionalContentIconSize = params.additionalContentIconSize

    // Only XXL insets the bottom-end element, by 4dp from the end and bottom edges. All other
    // sizes place it flush in the corner.
    val additionalContentOffset = when (params) {
        is AvatarParams.XXL -> PaddingValues(end = 4.dp, bottom = 4.dp)
        else -> PaddingValues()
    }


    // Only the bottom-end initials read this color. The main initials always use contentSecondary,
    // whatever the enabled state.
    val contentTextColor = if (params.enabled) {
        QuameraTheme.colors.contentSecondary
    } else {
        QuameraTheme.colors.contentDisabled
    }
    // The handler is remembered with params as its key, so a new lambda is built only when params
    // changes. At click time it reads onClick from the captured params.
    val clickableModifier = if (hasClickable) {
        val onClick: () -> Unit = remember(params) {
            {
                params.onClick?.invoke()
            }
        }
        Modifier.noRippleClickable(onClick = onClick)
    } else {
        Modifier
    }

    // The outer Box sets no size of its own. It wraps the fixed-size circle, so the TopEnd and
    // BottomEnd alignments below resolve against the circle's bounds. A size passed in through
    // modifier would change those bounds.
    Box(
        modifier = modifier
            .then(clickableModifier)
            .testTag("avatar"),
        contentAlignment = Alignment.TopStart
    ) {
        // Clip comes before background, so the fill and any image child are cut to a circle. The
        // border is added after the background in the same chain.
        Box(
            modifier = Modifier
                .size(params.size)
                .clip(CircleShape)
                .background(contentBackground)
                .then(borderModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // This when covers Initials, Icon and Image as a statement. Each branch tags its child
            // so tests can tell the content kinds apart.
            when (val content = params.content) {
                is AvatarParams.AvatarContent.Initials -> {
                    // The second letter may be null, as in 'J' to null. In that case the text is
                    // just "J", because the null is replaced with an empty string.
                    val (firstLetter, secondLetter) = content.value
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("avatar_initials"),
                        text = "$firstLetter${secondLetter ?: ""}",
                        color = QuameraTheme.colors.contentSecondary,
                        textAlign = TextAlign.Center,
                        style = textSizeStyle
                    )
                }

                is AvatarParams.AvatarContent.Icon -> {
                    // The icon is sized by params.contentSize and always tinted contentTertiary. A
                    // disabled avatar changes only its background and border here.
                    Icon(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(params.contentSize)
                            .testTag("avatar_icon"),
                        painter = painterResource(content.iconId),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentTertiary
                    )
                }

                is AvatarParams.AvatarContent.Image -> {
                    // Image is the only content that uses avatarModifier, so only image avatars
                    // get the 0.5 alpha when disabled. Initials and icons are not faded.
                    ImageFromSource(
                        modifier = avatarModifier.testTag("avatar_image"),
                        source = ImageSource.Url(content.url),
                        placeholder = content.placeholder
                    )
                }
            }
        }
        // The indicator is declared after the main circle, so it draws over it. Its white circular
        // backing separates the indicator from the content beneath.
        params.indicatorType?.let { indicatorType ->
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(indicatorContentOffset)
                    .clip(CircleShape)
                    .background(QuameraTheme.colors.contentWhite),
                contentAlignment = Alignment.TopStart
            ) {
                when (indicatorType) {
                    is AvatarParams.IndicatorType.Icon -> {
                        // The icon's size comes from params.indicatorSize, and its tint is the
                        // enabled-aware color resolved earlier.
                        Icon(
                            modifier = Modifier
                                .size(indicatorSize)
                                .align(Alignment.Center)
                                .testTag("avatar_indicator"),
                            painter = painterResource(indicatorType.iconType.resId),
                            contentDescription = null,
                            tint = indicatorColor
                        )
                    }

                    is AvatarParams.IndicatorType.Status -> {
                        // The Status dot is a fixed 10dp circle inside 2dp of padding, so the
                        // white backing shows as a 2dp ring around a 14dp whole. Its color follows
                        // the indicator's own disabled flag rather than params.enabled.
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .size(10.dp)
                                .clip(CircleShape)
                                .background(
                                    if (indicatorType.disabled) {
                                        QuameraTheme.colors.contentTertiary
                                    } else {
                                        QuameraTheme.colors.contentPositive
                                    }
                                )
                                .testTag("avatar_indicator")
                        )
                    }
                }
            }
        }

        // The bottom-end element is declared last, so it draws above both the main content and the
        // indicator. A null value draws nothing.
        when (val additionalContent = params.additionalContent) {
            is AvatarParams.AdditionalContent.Initials -> {
                // Destructured the same way as the main initials, so a null second letter again
                // yields a single letter.
                val (firstLetter, secondLetter) = additionalContent.value

                // Shadow comes before clip, so the 8dp elevation shadow is drawn outside the
                // circle and is not clipped away. The circle itself is sized by
                // additionalContentSize.
                Box(
                    modifier = Modifier
                        .padding(additionalContentOffset)
                        .align(Alignment.BottomEnd)
                        .size(additionalContentSize)
                        .shadow(
                            elevation = 8.dp,
                            shape = CircleShape
                        )
                        .clip(CircleShape)
                        .background(QuameraTheme.colors.backgroundPrimary),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("avatar_additional_content_initials"),
                        text = "$firstLetter${secondLetter ?: ""}",
                        color = contentTextColor,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphS
                    )
                }
            }

            is AvatarParams.AdditionalContent.Icon -> {
                // This element has no fixed size. The white backing wraps the icon, whose size is
                // borrowed from indicatorSize, and its tint follows the icon type's enabled-aware
                // color.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(additionalContentOffset)
                        .clip(CircleShape)
                        .background(QuameraTheme.colors.contentWhite),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        modifier = Modifier.size(indicatorSize),
                        painter = painterResource(additionalContent.iconType.resId),
                        contentDescription = null,
                        tint = additionalContent.iconType.getColor(params.enabled)
                    )
                }
            }

            is AvatarParams.AdditionalContent.Button -> {
                // The click handler falls back in order: the button's own onClick, then the
                // avatar's onClick, then a remembered no-op. This button can be clicked even on
                // sizes where the avatar itself is not clickable, but its enabled state follows
                // params.enabled.
                ActionButton(
                    params = ActionButtonParams.createSecondary(
                        content = ActionButtonParams.Content.Icon(
                            icon = IconParams(iconId = additionalContent.value)
                        ),
                        color = ActionButtonParams.SecondaryColor.White,
                        size = ActionButtonParams.Size.Small,
                        enabled = params.enabled,
                        onClick = additionalContent.onClick ?: params.onClick ?: remember { { } }
                    ),
                    modifier = Modifier
                        .padding(additionalContentOffset)
                        .align(Alignment.BottomEnd)
                        .testTag("avatar_additional_content_button")
                )
            }

            is AvatarParams.AdditionalContent.Badge -> {
                // The badge circle uses additionalContentBackground, which is the badge's own
                // color when enabled and contentDisabled otherwise. The icon on it is always
                // white.
                Box(
                    modifier = Modifier
                        .padding(additionalContentOffset)
                        .align(Alignment.BottomEnd)
                        .size(additionalContentSize)
                        .clip(CircleShape)
                        .background(additionalContentBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        modifier = Modifier
                            .size(additionalContentIconSize)
                            .testTag("avatar_additional_content_badge"),
                        painter = painterResource(additionalContent.value),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentWhite
                    )
                }
            }

            null -> Unit
        }
    }
}

/**
 * Four rows each expand one getParams list into ten avatars. The rows vary style, enabled state,
 * main content and the bottom-end element, so they show how these combine at every size.
 */
@Preview
@Composable
private fun AvatarPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row is BASIC and enabled, showing icon content with an edit Button element.
            getParams(
                style = AvatarParams.Style.BASIC,
                enabled = true,
                content = AvatarParams.AvatarContent.Icon(Res.drawable.users_group_user),
                additionalContent = AvatarParams.AdditionalContent.Button(Res.drawable.control_edit)
            ).forEach {
                Avatar(it)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row is SELECTED, showing a group icon with a pet Badge element.
            getParams(
                style = AvatarParams.Style.SELECTED,
                enabled = true,
                content = AvatarParams.AvatarContent.Icon(Res.drawable.users_group_users_group),
                additionalContent = AvatarParams.AdditionalContent.Badge(Res.drawable.users_group_pet)
            ).forEach {
                Avatar(it)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row uses initials as main content and single-letter initials as the bottom-end
            // element.
            getParams(
                style = AvatarParams.Style.SELECTED,
                enabled = true,
                content = AvatarParams.AvatarContent.Initials('J' to 'D'),
                additionalContent = AvatarParams.AdditionalContent.Initials('J' to null)
            ).forEach {
                // Each avatar is wrapped so LocalAccentColor is Sea, which makes the SELECTED
                // border take the borderSea color.
                CompositionLocalProvider(LocalAccentColor provides AccentColor.Sea) {
                    Avatar(it)
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row is disabled, so the image content gets the alpha dimming and the selected
            // border falls back to the primary color. The lambda supplies a light gray
            // placeholder.
            getParams(
                style = AvatarParams.Style.SELECTED,
                enabled = false,
                content = AvatarParams.AvatarContent.Image(
                    "",
                    { Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) }
                ),
                additionalContent = AvatarParams.AdditionalContent.Icon(AvatarParams.IconType.NOTE)
            ).forEach {
                Avatar(it)
            }
        }
    }
}

/**
 * Builds ten params in list order: ExtraSmall, Small, five Medium variations, Large, ExtraLarge
 * and XXL. The passed additionalContent is used only by the fourth Medium and the three largest
 * sizes. The other Medium entries carry fixed badge or icon elements, or none at all. The default
 * onClick is a no-op but still non-null, so enabled sizes from Medium up count as clickable.
 */
private fun getParams(
    style: AvatarParams.Style,
    enabled: Boolean,
    content: AvatarParams.AvatarContent,
    additionalContent: AvatarParams.AdditionalContent?,
    onClick: () -> Unit = {}
): List<AvatarParams> {
    // List order sets left-to-right order in each preview row. ExtraSmall and Small get neither an
    // indicator nor a bottom-end element.
    return listOf(
        AvatarParams.ExtraSmall(
            content = content,
            style = style,
            enabled = enabled,
            onClick = onClick
        ),
        AvatarParams.Small(
            content = content,
            style = style,
            enabled = enabled,
            onClick = onClick
        ),
        AvatarParams.Medium(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Icon(AvatarParams.IconType.NOTE),
            additionalContent = AvatarParams.AdditionalContent.Badge(
                value = Res.drawable.control_warning_large,
                backgroundColor = QuameraColor.ContentWarning
            ),
            onClick = onClick
        ),
        AvatarParams.Medium(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Icon(AvatarParams.IconType.PAID),
            additionalContent = AvatarParams.AdditionalContent.Icon(AvatarParams.IconType.GIFT_CARD),
            onClick = onClick
        ),
        AvatarParams.Medium(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Icon(AvatarParams.IconType.GIFT_CARD),
            additionalContent = AvatarParams.AdditionalContent.Icon(AvatarParams.IconType.NOTE),
            onClick = onClick
        ),
        AvatarParams.Medium(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Status(disabled = true),
            additionalContent = additionalContent,
            onClick = onClick
        ),
        AvatarParams.Medium(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Icon(AvatarParams.IconType.PAID),
            onClick = onClick
        ),
        AvatarParams.Large(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Status(),
            additionalContent = additionalContent,
            onClick = onClick
        ),
        AvatarParams.ExtraLarge(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Status(),
            additionalContent = additionalContent,
            onClick = onClick
        ),
        AvatarParams.XXL(
            content = content,
            style = style,
            enabled = enabled,
            indicatorType = AvatarParams.IndicatorType.Status(),
            additionalContent = additionalContent,
            onClick = onClick
        )
    )

}
