/*
 * Renders a circular avatar from an AvatarParams value: initials, a drawable icon or a URL image
 * inside a bordered circle, with an optional indicator at the top-right and an optional extra
 * element at the bottom-right. Avatar first works out clickability, colors, the border, the text
 * style and paddings from the params. It then stacks the circle, the indicator and the additional
 * content as children of one Box, so each later child draws over the earlier ones. The enabled
 * flag drives colors, image transparency and click handling, and the size subtype picks typography
 * and paddings. The preview feeds lists from getParams through Avatar, one row per configuration.
 */
package net.quamera.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font

import net.quamera.common.ui.AvatarParams.AdditionalContent
import net.quamera.common.ui.AvatarParams.ExtraLarge
import net.quamera.common.ui.AvatarParams.ExtraSmall
import net.quamera.common.ui.AvatarParams.IndicatorType
import net.quamera.common.ui.AvatarParams.Large
import net.quamera.common.ui.AvatarParams.Medium
import net.quamera.common.ui.AvatarParams.Small
import net.quamera.common.ui.AvatarParams.Style.BASIC
import net.quamera.common.ui.AvatarParams.Style.SELECTED
import net.quamera.common.ui.AvatarParams.XXL
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

/**
 * The outer Box has no size of its own, so it wraps its children and is normally as large as the
 * circle. The TopEnd and BottomEnd alignments below then place indicators and extras on the
 * corners of the circle's bounding square.
 */
@Composable
fun Avatar(
    params: AvatarParams,
    modifier: Modifier = Modifier
) {
    // Small and ExtraSmall are both tested by type here and again in the text-style choice below,
    // so the order of those checks matters.
    val isSmall = params is Small
    // A click handler is attached only when all four conditions hold. For example, an enabled
    // Medium with an onClick gets one, while the same Medium disabled, or any Small or ExtraSmall,
    // gets none at all.
    val isClickable = !isSmall && params !is ExtraSmall && params.enabled && params.onClick != null
    // This falls back to contentWhite when the indicator is not an Icon or is null, but the value
    // is read only in the Icon indicator branch.
    val indicatorIconColor = (params.indicatorType as? IndicatorType.Icon)?.iconType?.getColor(params.enabled)
        ?: QuameraTheme.colors.contentWhite

    Box(
        modifier = modifier
            .then(
                other = when (isClickable) {
                    // onClick is read again through a safe call, although isClickable already
                    // required it to be non-null.
                    true -> Modifier.noRippleClickable { params.onClick?.invoke() }
                    false -> Modifier
                }
            )
            .testTag(tag = "avatar")
    ) {
        val circleShape = CircleShape
        // This fills the circle behind the content, so it shows around icons and initials, and
        // also under an image.
        val backgroundColor = when (params.enabled) {
            true -> QuameraTheme.colors.backgroundSecondary
            false -> QuameraTheme.colors.backgroundDisabled
        }

        // BASIC always draws a 1dp borderPrimary ring, whatever the enabled state. SELECTED draws
        // a 2dp ring that follows the accent color from the composition only while enabled.
        val borderModifier = when (params.style) {
            BASIC -> {
                Modifier.border(
                    width = 1.dp,
                    color = QuameraTheme.colors.borderPrimary,
                    shape = circleShape
                )
            }

            SELECTED -> {
                val color = when (params.enabled) {
                    // As a when expression, this must cover every AccentColor, so Sea and Black
                    // are all the values it can see.
                    true -> when (LocalAccentColor.current) {
                        AccentColor.Sea -> QuameraTheme.colors.borderSea
                        AccentColor.Black -> QuameraTheme.colors.borderBlack
                    }
                    false -> QuameraTheme.colors.borderPrimary
                }

                Modifier.border(
                    width = 2.dp,
                    color = color,
                    shape = circleShape
                )
            }
        }

        // This style applies only to Initials content. ExtraSmall is tested before isSmall, and
        // ExtraLarge and XXL share a 32sp regular-weight font built inline. Any other AvatarParams
        // subtype throws NoWhenBranchMatchedException while composing.
        val style = when {
            params is ExtraSmall -> QuameraTheme.typography.paragraphXS
            isSmall -> QuameraTheme.typography.paragraphM
            params is Medium -> QuameraTheme.typography.paragraphXL
            params is Large -> QuameraTheme.typography.subheadingM
            params is ExtraLarge || params is XXL -> {
                TextStyle(
                    fontSize = 32.sp,
                    fontFamily = FontFamily(
                        Font(
                            R.font.proximanova_regular,
                            FontWeight.Normal
                        )
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Disabled avatars show the image half transparent
        val imageSizeModifier = Modifier.Companion
            .size(params.size)
            .conditional(
                condition = params.enabled,
                ifFalse = Modifier.alpha(0.5f)
            )

        // Clip comes before background so the fill stays circular, and the border is added last so
        // it draws over the fill.
        Box(
            modifier = Modifier
                .size(params.size)
                .clip(circleShape)
                .background(backgroundColor)
                .then(borderModifier)
        ) {
            // Only the Image branch uses imageSizeModifier, so only images fade when disabled.
            // Initials and icons keep their tints, and the disabled look comes from the background
            // and border colors.
            when (val avatarContent = params.content) {
                is AvatarParams.AvatarContent.Initials -> {
                    // The text is the first character plus the optional second one. ('J' to 'D')
                    // gives "JD", and ('J' to null) gives "J" because the null becomes an empty
                    // string.
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag(tag = "avatar_initials"),
                        text = avatarContent.value.first.toString() + (avatarContent.value.second ?: ""),
                        textAlign = TextAlign.Center,
                        color = QuameraTheme.colors.contentSecondary,
                        style = style,
                    )
                }

                is AvatarParams.AvatarContent.Icon -> {
                    // The icon is drawn at params.contentSize, centred, and not at the full avatar
                    // size.
                    Icon(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(params.contentSize)
                            .testTag(tag = "avatar_icon"),
                        painter = painterResource(id = avatarContent.iconId),
                        contentDescription = null,
                        tint = QuameraTheme.colors.contentTertiary
                    )
                }

                is AvatarParams.AvatarContent.Image -> {
                    // The image fills params.size through imageSizeModifier, and the placeholder
                    // composable is passed through to ImageFromSource unchanged.
                    ImageFromSource(
                        modifier = imageSizeModifier
                            .testTag(tag = "avatar_image"),
                        source = ImageSource.Url(avatarContent.url),
                        placeholder = avatarContent.placeholder
                    )
                }
            }
        }

        // Only Large, ExtraLarge and XXL offset the indicator. An Icon indicator always moves 4dp
        // down. A Status dot moves further in as the avatar grows: top 6 and end 2 for Large, 9
        // and 5 for ExtraLarge, 13 and 9 for XXL. This moves it down and left from the square's
        // corner toward the curved edge.
        val indicatorPadding = when (params) {
            is Large -> {
                when (params.indicatorType) {
                    is IndicatorType.Icon -> PaddingValues(top = 4.dp)
                    is IndicatorType.Status -> PaddingValues(top = 6.dp, end = 2.dp)
                    null -> PaddingValues()
                }
            }

            is ExtraLarge -> {
                when (params.indicatorType) {
                    is IndicatorType.Icon -> PaddingValues(top = 4.dp)
                    is IndicatorType.Status -> PaddingValues(top = 9.dp, end = 5.dp)
                    null -> PaddingValues()
                }
            }

            is XXL -> {
                when (params.indicatorType) {
                    is IndicatorType.Icon -> PaddingValues(top = 4.dp)
                    is IndicatorType.Status -> PaddingValues(top = 13.dp, end = 9.dp)
                    null -> PaddingValues()
                }
            }

            else -> PaddingValues()
        }

        // Only XXL insets its bottom-right extra, by 4dp from the bottom and end. All other sizes
        // place it flush in the corner.
        val badgePadding = if (params is XXL) {
            PaddingValues(bottom = 4.dp, end = 4.dp)
        } else {
            PaddingValues()
        }

        // The indicator is composed after the circle, so it draws over the circle and its border.
        when (val indicatorType = params.indicatorType) {
            null -> Unit

            is IndicatorType.Status -> {
                // The dot's color depends on the indicator's own disabled flag, not on
                // params.enabled. A disabled avatar can therefore still show a positive dot.
                val statusColor = when (indicatorType.disabled) {
                    true -> QuameraTheme.colors.contentTertiary
                    false -> QuameraTheme.colors.contentPositive
                }

                // Padding comes before clip and background, so the indicator offset stays
                // transparent. The white fill covers only the ring: 2dp padding around the 10dp
                // dot gives a 14dp white circle.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(indicatorPadding)
                        .clip(circleShape)
                        .background(QuameraTheme.colors.contentWhite),
                ) {
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(10.dp)
                            .clip(circleShape)
                            .background(statusColor)
                            .testTag(tag = "avatar_indicator")
                    )
                }
            }

            is IndicatorType.Icon -> {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(indicatorPadding)
                        .clip(circleShape)
                        .background(QuameraTheme.colors.contentWhite),
                ) {
                    // The tint is the indicatorIconColor computed at the top, which here always
                    // comes from the icon type's getColor for the current enabled state.
                    Icon(
                        modifier = Modifier
                            .size(params.indicatorSize)
                            .align(Alignment.Center)
                            .testTag(tag = "avatar_indicator"),
                        painter = painterResource(id = indicatorType.iconType.resId),
                        contentDescription = null,
                        tint = indicatorIconColor
                    )
                }
            }
        }

        // Every variant aligns to BottomEnd and is composed last, so it draws over both the circle
        // and any indicator.
        when (val additionalContent = params.additionalContent) {
            is AdditionalContent.Button -> {
                // The click handler falls back from the button's own onClick to the avatar's, and
                // then to a no-op. This ignores isClickable, so a button on a Small or ExtraSmall
                // avatar can still call params.onClick, and enabled is forwarded from params.
                ActionButton(
                    modifier = Modifier
                        .padding(badgePadding)
                        .align(Alignment.BottomEnd)
                        .testTag(tag = "avatar_additional_content_button"),
                    params = ActionButtonParams.createSecondary(
                        content = ActionButtonParams.Content.Icon(IconParams(additionalContent.value)),
                        color = ActionButtonParams.SecondaryColor.White,
                        size = ActionButtonParams.Size.Small,
                        enabled = params.enabled,
                        onClick = additionalContent.onClick ?: params.onClick ?: {}
                    )
                )
            }

            is AdditionalContent.Badge -> Box(
                modifier = Modifier
                    .padding(badgePadding)
                    .align(Alignment.BottomEnd)
                    .size(params.additionalContentSize)
                    .clip(circleShape)
                    .background(
                        color = when (params.enabled) {
                            // While enabled, the badge takes its own background color. When
                            // disabled, it switches to contentDisabled whatever color it was
                            // given.
                            true -> additionalContent.backgroundColor()
                            false -> QuameraTheme.colors.contentDisabled
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The badge icon is always tinted white and sized by additionalContentIconSize,
                // inside a circle of additionalContentSize.
                Icon(
                    modifier = Modifier
                        .size(params.additionalContentIconSize)
                        .testTag(tag = "avatar_additional_content_badge"),
                    painter = painterResource(id = additionalContent.value),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentWhite
                )
            }

            is AdditionalContent.Icon -> {
                // Here align comes before padding, unlike the other variants. The icon reuses
                // params.indicatorSize rather than the additional-content sizes.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(badgePadding)
                        .clip(circleShape)
                        .background(
                            QuameraTheme.colors.contentWhite
                        )
                ) {
                    // The icon type decides the tint through getColor with the avatar's enabled
                    // state, the same way the top-right Icon indicator does.
                    Icon(
                        modifier = Modifier.size(params.indicatorSize),
                        painter = painterResource(id = additionalContent.iconType.resId),
                        contentDescription = null,
                        tint = additionalContent.iconType.getColor(params.enabled)
                    )
                }
            }

            is AdditionalContent.Initials -> {
                // Only the color of the initials changes with enabled. The backgroundPrimary
                // circle and its shadow stay the same.
                val color = when (params.enabled) {
                    true -> QuameraTheme.colors.contentSecondary
                    false -> QuameraTheme.colors.contentDisabled
                }

                // The 8dp shadow uses the same circle shape, so the small initials circle casts a
                // round shadow over the avatar below it.
                Box(
                    modifier = Modifier
                        .padding(badgePadding)
                        .align(Alignment.BottomEnd)
                        .size(params.additionalContentSize)
                        .shadow(elevation = 8.dp, shape = circleShape)
                        .clip(circleShape)
                        .background(QuameraTheme.colors.backgroundPrimary),
                    contentAlignment = Alignment.Center
                ) {
                    // The same first-plus-optional-second rule as the main initials applies. ('J'
                    // to null) gives "J", always in paragraphS whatever the avatar size.
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag(tag = "avatar_additional_content_initials"),
                        text = additionalContent.value.first.toString() + (additionalContent.value.second ?: ""),
                        textAlign = TextAlign.Center,
                        color = color,
                        style = QuameraTheme.typography.paragraphS
                    )
                }
            }

            // With no additional content, nothing is drawn at the bottom-right.
            null -> Unit
        }
    }
}

/**
 * Each of the four rows renders the full size list from getParams for one mix of style, enabled
 * state, content and additional content.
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
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            getParams(
                style = BASIC,
                enabled = true,
                content = AvatarParams.AvatarContent.Icon(R.drawable.users_group_user),
                additionalContent = AdditionalContent.Button(R.drawable.control_edit)
            ).forEach {
                Avatar(params = it)
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            getParams(
                style = SELECTED,
                enabled = true,
                content = AvatarParams.AvatarContent.Icon(R.drawable.users_group_users_group),
                additionalContent = AdditionalContent.Badge(R.drawable.users_group_pet)
            ).forEach {
                Avatar(params = it)
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            getParams(
                style = SELECTED,
                enabled = true,
                content = AvatarParams.AvatarContent.Initials('J' to 'D'),
                additionalContent = AdditionalContent.Initials('J' to null)
            ).forEach {
                // The Sea accent is provided around each avatar in this row, so the SELECTED
                // border uses borderSea instead of the Black accent's color.
                CompositionLocalProvider(LocalAccentColor provides AccentColor.Sea) {
                    Avatar(params = it)
                }
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // This row is disabled, so the image is half transparent, the border falls back to
            // borderPrimary and no avatar gets a click handler.
            getParams(
                style = SELECTED,
                enabled = false,
                content = AvatarParams.AvatarContent.Image(url = "") {
                    // The placeholder fills whatever area ImageFromSource gives it and centres a
                    // label, standing in for the image content.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = 8.dp),
                            text = "Placeholder",
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphXS
                        )
                    }
                },
                additionalContent = AdditionalContent.Icon(AvatarParams.IconType.NOTE)
            ).forEach {
                Avatar(params = it)
            }
        }
    }
}

/**
 * Builds ten params: ExtraSmall, Small, five Medium, Large, ExtraLarge and XXL. The first three
 * Mediums fix their own indicator and extra, and the fifth omits the extra. Only the fourth Medium
 * and the three largest use the caller's additionalContent. The default onClick is non-null, so
 * every enabled avatar from Medium upward becomes clickable.
 */
private fun getParams(
    style: AvatarParams.Style,
    enabled: Boolean,
    content: AvatarParams.AvatarContent,
    additionalContent: AdditionalContent?,
    onClick: () -> Unit = {}
) = listOf(
    ExtraSmall(content, style, enabled, onClick),
    Small(content, style, enabled, onClick),
    Medium(
        content,
        style,
        enabled,
        IndicatorType.Icon(AvatarParams.IconType.NOTE),
        AdditionalContent.Badge(
            R.drawable.control_warning_large,
            QuameraColor.ContentWarning
        ),
        onClick
    ),
    Medium(
        content,
        style,
        enabled,
        IndicatorType.Icon(AvatarParams.IconType.PAID),
        AdditionalContent.Icon(AvatarParams.IconType.GIFT_CARD),
        onClick
    ),
    Medium(
        content,
        style,
        enabled,
        IndicatorType.Icon(AvatarParams.IconType.GIFT_CARD),
        AdditionalContent.Icon(AvatarParams.IconType.NOTE),
        onClick
    ),
    Medium(
        content,
        style,
        enabled,
        IndicatorType.Status(true),
        additionalContent,
        onClick
    ),
    Medium(
        content,
        style,
        enabled,
        IndicatorType.Icon(AvatarParams.IconType.PAID),
        onClick = onClick
    ),
    Large(
        content,
        style,
        enabled,
        IndicatorType.Status(),
        additionalContent,
        onClick
    ),
    ExtraLarge(
        content,
        style,
        enabled,
        IndicatorType.Status(),
        additionalContent,
        onClick
    ),
    XXL(
        content,
        style,
        enabled,
        IndicatorType.Status(),
        additionalContent,
        onClick
    )
)
