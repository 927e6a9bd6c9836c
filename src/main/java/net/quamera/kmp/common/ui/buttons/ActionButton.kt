/*
 * Draws the shared action buttons. The Primary, Secondary and Tertiary wrappers each turn their
 * arguments into an ActionButtonParams through the matching factory, then hand it to ActionButton
 * along with the caller's modifier. ActionButton reads the params' type, color, size and content
 * to choose the shape, width rule, container and content colors, disabled colors, border and
 * padding. It then lays out an optional left icon, the text and an optional right icon in a row.
 * ButtonIcon paints each icon with an optional colored background and border, and the default
 * primary color follows the current LocalAccentColor.
 */
package net.quamera.kmp.common.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.kmp.common.ui.theme.AccentColor
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.theme.LocalAccentColor
import net.quamera.kmp.common.ui.utils.BackgroundParams
import net.quamera.kmp.common.ui.utils.QuameraGradient
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.conditional
import net.quamera.kmp.common.ui.utils.toDp
import org.jetbrains.compose.resources.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Builds primary params through createPrimary. When no color is passed, the default is read from
 * LocalAccentColor at the call site, so a Black accent yields a Black primary button and a Sea
 * accent a Sea one.
 */
@Composable
fun PrimaryButton(
    content: ActionButtonParams.Content,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.PrimaryColor = getPrimaryColorFromAccent(LocalAccentColor.current),
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    ActionButton(
        params = ActionButtonParams.createPrimary(
            content = content,
            color = color,
            size = size,
            enabled = enabled,
            onClick = onClick,
        ),
        modifier = modifier,
    )
}

/**
 * Text-only shortcut: wraps the string in Content.Text and delegates to the content overload, so
 * both overloads share the same defaults.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.PrimaryColor = getPrimaryColorFromAccent(LocalAccentColor.current),
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) =
    PrimaryButton(
        content = ActionButtonParams.Content.Text(text),
        modifier = modifier,
        color = color,
        size = size,
        enabled = enabled,
        onClick = onClick,
    )

/**
 * Secondary buttons default to the White color. Like primary ones, they fill the width at Large
 * size unless they are icon-only.
 */
@Composable
fun SecondaryButton(
    content: ActionButtonParams.Content,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.SecondaryColor = ActionButtonParams.SecondaryColor.White,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    ActionButton(
        params = ActionButtonParams.createSecondary(
            content = content,
            color = color,
            size = size,
            enabled = enabled,
            onClick = onClick,
        ),
        modifier = modifier,
    )
}

/**
 * Text-only shortcut that wraps the string in Content.Text and delegates to the content overload
 * of SecondaryButton.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: ActionButtonParams.SecondaryColor = ActionButtonParams.SecondaryColor.White,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) =
    SecondaryButton(
        content = ActionButtonParams.Content.Text(text),
        modifier = modifier,
        color = color,
        size = size,
        enabled = enabled,
        onClick = onClick,
    )

/**
 * Tertiary buttons have no default color. wrapContent defaults to true, which keeps a Large
 * tertiary button at its content width instead of stretching it. textUnderlined turns on the
 * underline drawn under the text.
 */
@Composable
fun TertiaryButton(
    content: ActionButtonParams.Content,
    color: ActionButtonParams.TertiaryColor,
    modifier: Modifier = Modifier,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    textUnderlined: Boolean = false,
    enabled: Boolean = true,
    wrapContent: Boolean = true,
    onClick: () -> Unit = {},
) {
    ActionButton(
        params = ActionButtonParams.createTertiary(
            content = content,
            color = color,
            size = size,
            textUnderlined = textUnderlined,
            enabled = enabled,
            wrapContent = wrapContent,
            onClick = onClick,
        ),
        modifier = modifier,
    )
}

@Composable
fun TertiaryButton(
    text: String,
    color: ActionButtonParams.TertiaryColor,
    modifier: Modifier = Modifier,
    size: ActionButtonParams.Size = ActionButtonParams.Size.Large,
    textUnderlined: Boolean = false,
    enabled: Boolean = true,
    wrapContent: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Builds the tertiary params directly from Content.Text rather than calling the content
    // overload, so a new parameter has to be threaded through both overloads.
    ActionButton(
        params = ActionButtonParams.createTertiary(
            content = ActionButtonParams.Content.Text(text),
            color = color,
            size = size,
            textUnderlined = textUnderlined,
            enabled = enabled,
            wrapContent = wrapContent,
            onClick = onClick,
        ),
        modifier = modifier,
    )
}

/**
 * Turns params into a Material3 Button. Modifiers set height and width,
 * ButtonDefaults.buttonColors receives the per-type colors, and the content lambda builds the
 * icon, spacer and text row.
 */
@Composable
fun ActionButton(
    params: ActionButtonParams,
    modifier: Modifier = Modifier,
) {
    // One interaction source is kept across recompositions, so pressed and focused states survive
    // when the button recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    // Only a Primary type whose primary color is GradientPurple draws the gradient. Any other type
    // casts to null and falls back to false.
    val isGradientPurple =
        (params.type as? ActionButtonParams.Type.Primary)?.primaryColor?.let {
            it == ActionButtonParams.PrimaryColor.GradientPurple
        } ?: false
    // Google Pay buttons use a fixed 4dp corner radius whatever their size; all others take the
    // radius from the size. The same shape is reused for the gradient background and the button
    // shape, so their corners match.
    val cornerRadius =
        if (params.isGooglePay()) {
            4.dp
        } else {
            params.size.cornerRadius
        }
    val shape = RoundedCornerShape(cornerRadius)
    // Providing 0dp removes Material3's minimum touch-target enlargement. The button's height
    // therefore comes from heightIn with the size's minimum dimension.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        Button(
            onClick = params.onClick,
            modifier =
                modifier
                    .testTag("action_button")
                    .heightIn(min = params.size.minDimension)
                    .then(
                        when {
                            // Order matters here. The icon-only case is tested first, so an
                            // icon-only Large button is exactly as wide as its minimum dimension
                            // instead of filling the row.
                            params.isIconOnly() -> {
                                Modifier.width(params.size.minDimension)
                            }

                            // Non-tertiary types cast to null, and null != true, so every Large
                            // primary or secondary button fills the width. A Large tertiary button
                            // fills only when wrapContent is false.
                            params.size == ActionButtonParams.Size.Large &&
                                (params.type as? ActionButtonParams.Type.Tertiary)?.wrapContent != true -> {
                                Modifier.fillMaxWidth()
                            }

                            else -> {
                                Modifier.wrapContentWidth()
                            }
                        },
                    ).then(
                        if (isGradientPurple) {
                            // The gradient is painted by a modifier behind the button in the same
                            // shape. It stays visible because the GradientPurple container color
                            // below is transparent.
                            Modifier.background(
                                brush = QuameraGradient.GradientPurple(),
                                shape = shape,
                            )
                        } else {
                            Modifier
                        },
                    ),
            enabled = params.enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor =
                    if (params.content is ActionButtonParams.Content.GooglePay) {
                        // Google Pay content is checked before the type and overrides the color:
                        // the light theme gets a white container and the dark theme a black one.
                        when (params.content.theme) {
                            ActionButtonParams.GooglePayTheme.LIGHT -> QuameraTheme.colors.contentWhite
                            ActionButtonParams.GooglePayTheme.DARK -> QuameraTheme.colors.systemBlack
                        }
                    } else {
                        // Tertiary buttons always get a transparent container, whatever their
                        // color.
                        if (params.type is ActionButtonParams.Type.Tertiary) {
                            QuameraTheme.colors.transparent
                        } else {
                            // For the other types the color enum picks the container. Outlined and
                            // GradientPurple are transparent, while Cancel, Error, White and
                            // Warning share the primary background.
                            when (params.type.color) {
                                ActionButtonParams.Color.Black -> QuameraTheme.colors.backgroundBlack
                                ActionButtonParams.Color.Outlined -> QuameraTheme.colors.transparent
                                ActionButtonParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                                ActionButtonParams.Color.Sea -> QuameraTheme.colors.backgroundSea
                                ActionButtonParams.Color.Green -> QuameraTheme.colors.backgroundPositive
                                ActionButtonParams.Color.Facebook -> QuameraTheme.colors.brandFacebook
                                ActionButtonParams.Color.GradientPurple -> QuameraTheme.colors.transparent
                                ActionButtonParams.Color.Cancel,
                                ActionButtonParams.Color.Error,
                                ActionButtonParams.Color.White,
                                ActionButtonParams.Color.Warning,
                                -> QuameraTheme.colors.backgroundPrimary
                            }
                        }
                    },
                contentColor =
                    when (params.type.color) {
                        // Content color depends on both color and type. White is contentWhite on a
                        // transparent tertiary button but contentPrimary on the backgroundPrimary
                        // container of other types. Colors without a branch, such as Outlined,
                        // Green and Facebook, fall to contentWhite.
                        ActionButtonParams.Color.White ->
                            if (params.type is ActionButtonParams.Type.Tertiary) {
                                QuameraTheme.colors.contentWhite
                            } else {
                                QuameraTheme.colors.contentPrimary
                            }

                        ActionButtonParams.Color.Cancel -> QuameraTheme.colors.contentNegative
                        ActionButtonParams.Color.Gray ->
                            if (params.type is ActionButtonParams.Type.Primary) {
                                QuameraTheme.colors.contentPrimary
                            } else {
                                QuameraTheme.colors.contentSecondary
                            }

                        ActionButtonParams.Color.Black ->
                            if (params.type is ActionButtonParams.Type.Primary) {
                                QuameraTheme.colors.contentWhite
                            } else {
                                QuameraTheme.colors.contentPrimary
                            }

                        // Sea is inverted for tertiary buttons: they get sea-colored content on a
                        // transparent container, while other types get white content on the sea
                        // container.
                        ActionButtonParams.Color.Sea ->
                            if (params.type is ActionButtonParams.Type.Tertiary) {
                                QuameraTheme.colors.contentSea
                            } else {
                                QuameraTheme.colors.contentWhite
                            }

                        ActionButtonParams.Color.Error -> QuameraTheme.colors.contentNegative
                        ActionButtonParams.Color.Warning -> QuameraTheme.colors.contentWarning
                        ActionButtonParams.Color.GradientPurple -> QuameraTheme.colors.contentPrimary
                        else -> QuameraTheme.colors.contentWhite
                    },
                disabledContainerColor =
                    when (params.type) {
                        is ActionButtonParams.Type.Secondary -> QuameraTheme.colors.backgroundPrimary
                        is ActionButtonParams.Type.Tertiary -> QuameraTheme.colors.transparent
                        else -> QuameraTheme.colors.backgroundDisabled
                    },
                disabledContentColor = QuameraTheme.colors.contentDisabled,
            ),
            border =
                when (params.type) {
                    is ActionButtonParams.Type.Secondary -> {
                        // Secondary buttons always get a 1dp border. It is borderPrimary while
                        // disabled, borderWhite for Outlined and borderSecondary for every other
                        // color.
                        BorderStroke(
                            width = 1.dp,
                            color = if (!params.enabled) {
                                QuameraTheme.colors.borderPrimary
                            } else {
                                if (params.type.color == ActionButtonParams.Color.Outlined) {
                                    QuameraTheme.colors.borderWhite
                                } else {
                                    QuameraTheme.colors.borderSecondary
                                }
                            },
                        )
                    }

                    is ActionButtonParams.Type.Primary -> {
                        // For primary buttons with Google Pay content, the light theme gets a 1dp
                        // googleGray outline and the dark theme none.
                        if (params.content is ActionButtonParams.Content.GooglePay) {
                            when (params.content.theme) {
                                ActionButtonParams.GooglePayTheme.LIGHT -> {
                                    BorderStroke(
                                        width = 1.dp,
                                        color = QuameraTheme.colors.googleGray,
                                    )
                                }

                                ActionButtonParams.GooglePayTheme.DARK -> {
                                    null
                                }
                            }
                        } else {
                            // Other primary buttons get a border only when they are Gray, enabled
                            // and not a brand button. A disabled Gray primary button therefore has
                            // no outline.
                            if (params.type.color == ActionButtonParams.Color.Gray &&
                                params.enabled &&
                                !params.isBrandButton()
                            ) {
                                BorderStroke(
                                    width = 1.dp,
                                    color = QuameraTheme.colors.borderPrimary,
                                )
                            } else {
                                null
                            }
                        }
                    }

                    else -> {
                        // Any other type, including Tertiary, draws no border.
                        null
                    }
                },
            contentPadding =
                PaddingValues(
                    horizontal = if (params.type is ActionButtonParams.Type.Tertiary) 0.dp else params.size.contentPadding,
                    vertical = params.size.contentPadding,
                ),
            interactionSource = interactionSource,
            content = {
                params.content.leftIcon?.let {
                    // Icons reuse the text as their content description. A button with text and an
                    // icon therefore announces the text, and one without text has a null
                    // description.
                    ButtonIcon(
                        params = it,
                        contentDescription = params.content.text,
                        modifier =
                            when {
                                // Square left icons are 20sp converted to dp on brand buttons, and
                                // take the size's icon size otherwise.
                                params.content.isLeftIconSquareSize() -> {
                                    Modifier.size(
                                        if (params.isBrandButton()) 20.sp.toDp() else params.size.iconSize.toDp(),
                                    )
                                }

                                // Google Pay icons take their height from the size and their width
                                // from the 103/17 ratio, so a 17dp height gives a 103dp width.
                                params.isGooglePay() -> {
                                    Modifier
                                        .height(params.size.iconSize.toDp())
                                        .aspectRatio(103f / 17f)
                                }

                                else -> {
                                    Modifier.height(params.size.iconSize.toDp())
                                }
                            }.testTag("action_button_left_icon"),
                    )
                }
                if (params.hasText() &&
                    params.size != ActionButtonParams.Size.Large &&
                    params.type !is ActionButtonParams.Type.Tertiary ||
                    params.hasLeftIcon()
                ) {
                    // Because && binds tighter than ||, this spacer appears when the button has
                    // text, is not Large and is not Tertiary, or whenever there is a left icon.
                    // For example, a non-Large primary with text only gets spacers on both sides,
                    // while a Large one with text only gets none.
                    Spacer(Modifier.width(params.size.textPadding))
                }
                params.content.text?.let { text ->
                    val contentColor = LocalContentColor.current
                    // Underline offset starts at 0 and is updated once the text has been laid out.
                    val underlineTopOffset = remember { mutableFloatStateOf(0f) }
                    // The draw lambda captures contentColor, so it is re-created when the content
                    // color changes. It reads underlineTopOffset only at draw time, so a new
                    // offset after layout only triggers a redraw.
                    val underlineBehindModifier: DrawScope.() -> Unit =
                        remember(contentColor) {
                            {
                                drawLine(
                                    color = contentColor,
                                    start = Offset(0f, underlineTopOffset.floatValue),
                                    end = Offset(size.width, underlineTopOffset.floatValue),
                                    strokeWidth = 1.dp.toPx(),
                                )
                            }
                        }
                    val updateUnderlineTopOffset: (TextLayoutResult) -> Unit =
                        remember {
                            { textLayoutResult ->
                                val lineHeight = with(textLayoutResult.layoutInput.density) { textLayoutResult.layoutInput.style.fontSize.toPx() }
                                underlineTopOffset.floatValue =
                                    textLayoutResult.getLineBottom(lineIndex = 0) - ((textLayoutResult.getLineBottom(lineIndex = 0) - lineHeight) / 2)
                            }
                        }
                    // Large non-tertiary buttons allow two lines and all others one, with overflow
                    // ellipsized. The underline modifier is attached only when textUnderlined is
                    // set, but the offset is computed on every layout.
                    Text(
                        text = text,
                        style = params.size.textStyle(),
                        maxLines = if (params.size == ActionButtonParams.Size.Large && (params.type !is ActionButtonParams.Type.Tertiary)) 2 else 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier =
                            Modifier
                                .heightIn(min = 0.dp)
                                .testTag("action_button_text")
                                .conditional(
                                    params.textUnderlined,
                                    Modifier.drawBehind(underlineBehindModifier),
                                ),
                        onTextLayout = updateUnderlineTopOffset,
                    )
                }
                if (params.hasText() &&
                    params.size != ActionButtonParams.Size.Large &&
                    params.type !is ActionButtonParams.Type.Tertiary ||
                    params.hasRightIcon()
                ) {
                    // Mirrors the left spacer: it appears for non-Large, non-tertiary buttons with
                    // text, or whenever there is a right icon.
                    Spacer(Modifier.width(params.size.textPadding))
                }
                params.content.rightIcon?.let {
                    ButtonIcon(
                        params = it,
                        contentDescription = params.content.text,
                        modifier =
                            when {
                                // Right icons have no brand or Google Pay special case. Square
                                // icons take the full icon size, and others only fix their height.
                                params.content.isRightIconSquareSize() -> {
                                    Modifier.size(params.size.iconSize.toDp())
                                }

                                else -> {
                                    Modifier.height(params.size.iconSize.toDp())
                                }
                            }.testTag("action_button_right_icon"),
                    )
                }
            },
            elevation = null,
        )
    }
}

/**
 * Paints one icon from its resource with an optional background taken from params. The caller's
 * modifier supplies the size and the test tag.
 */
@Composable
private fun ButtonIcon(
    params: IconParams,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val painter = painterResource(resource = params.iconId)
    // Only BackgroundParams.Color produces a background. Null params or any other background
    // subtype leave the icon without one.
    val backgroundModifier =
        params.backgroundParams?.let { backgroundParams ->
            (backgroundParams as? BackgroundParams.Color)?.let { colorParams ->
                val background =
                    Modifier.background(
                        color = colorParams.tint(),
                        shape = colorParams.shape,
                    )
                // With border params, a border in the border's own shape is drawn over the colored
                // background. Without them, only the background remains.
                colorParams.borderParams?.let { borderParams ->
                    background.then(
                        Modifier.border(
                            border = BorderStroke(borderParams.widthDp, borderParams.color()),
                            shape = borderParams.shape,
                        ),
                    )
                } ?: background.then(Modifier)
            } ?: Modifier
        } ?: Modifier
    // The background sits before the caller's modifier in the chain, so it covers the area set by
    // the caller's size or height. The tint comes from the icon params.
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier =
            Modifier
                .then(backgroundModifier)
                .then(modifier),
        tint = params.iconTint(),
    )
}

/**
 * Maps the theme accent to a primary color. Because this when is an expression, a new AccentColor
 * value will not compile until it gets a branch here.
 */
private fun getPrimaryColorFromAccent(accentColor: AccentColor) = when (accentColor) {
    AccentColor.Black -> ActionButtonParams.PrimaryColor.Black
    AccentColor.Sea -> ActionButtonParams.PrimaryColor.Sea
}

/**
 * Renders one preview for each params the provider yields, padded by 16dp.
 */
@Preview
@Composable
private fun ButtonPreview(
    @PreviewParameter(ActionButtonParamsProvider::class)
    params: ActionButtonParams,
) {
    ActionButton(
        params = params,
        modifier = Modifier.padding(16.dp),
    )
}
