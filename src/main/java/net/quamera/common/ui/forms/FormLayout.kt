/*
 * Draws a bordered input frame around caller-supplied content, with a label set on the frame's top
 * border line, a row of bottom messages beneath it and an optional help icon to the right.
 * FormLayout reads a FormLayoutParams value and, before laying anything out, derives colors, text
 * style, border width, minimum height and padding from its state, validationState and size. It
 * keeps no state of its own. The label is drawn over the frame, and a strip of the frame's
 * background painted behind the label hides the border where the two overlap. Private previews at
 * the end render the layout with sample params.
 */
package net.quamera.common.ui.forms

import net.quamera.common.ui.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp


import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Fraction of the label's font size by which the frame is pushed down. For example, a 12.sp label
 * gives 8.sp, which converts to 8.dp at font scale 1.
 */
@Suppress("MagicNumber")
private const val LABEL_FONT_SIZE_TO_PADDING_FACTOR = 2f / 3f

/**
 * Lays out a Row holding a Column and, only when params.hint is ClickableItem.Show, a help icon
 * after it. The Column holds the framed content with its label, then the bottom message row. Focus
 * is read from params.state and not tracked here, so callers must pass Enabled(isFocused = true)
 * to get the focused look.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun FormLayout(
    params: FormLayoutParams,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Only Disabled switches to the disabled background; an Enabled state, focused or not, uses
    // backgroundPrimary whatever the validation state.
    val backgroundColor =
        when {
            params.state is FormLayoutParams.State.Disabled -> QuameraTheme.colors.backgroundDisabled

            else -> QuameraTheme.colors.backgroundPrimary
        }
    // Error is checked first, so an error keeps its negative border and label color even while
    // focused or disabled. Otherwise only a focused Enabled state gets the black border and
    // primary label color, and Disabled shares the unfocused colors.
    val (borderColor, contentColor) =
        when {
            params.validationState is FormLayoutParams.ValidationState.Error ->
                QuameraTheme.colors.borderNegative to QuameraTheme.colors.contentNegative

            params.state is FormLayoutParams.State.Enabled -> when (params.state.isFocused) {
                false -> QuameraTheme.colors.borderPrimary to QuameraTheme.colors.contentSecondary

                true -> QuameraTheme.colors.borderBlack to QuameraTheme.colors.contentPrimary
            }

            else -> QuameraTheme.colors.borderPrimary to QuameraTheme.colors.contentSecondary
        }
    val isFocused = params.state.isFocused()
    // The label uses labelS while focused and paragraphS otherwise, so labelSpacing below also
    // changes when focus changes.
    val labelStyle =
        when {
            isFocused -> QuameraTheme.typography.labelS

            else -> QuameraTheme.typography.paragraphS
        }
    val density = LocalDensity.current
    // Offset of the bordered box from the top, so that the label sits on the border line
    val labelSpacing = with(density) { (labelStyle.fontSize * LABEL_FONT_SIZE_TO_PADDING_FACTOR).toDp() }
    val bottomMessageColor =
        when (params.validationState) {
            is FormLayoutParams.ValidationState.Error -> QuameraColor.ContentNegative

            is FormLayoutParams.ValidationState.Warning -> QuameraColor.ContentWarning

            else -> QuameraColor.ContentSecondary
        }
    // Each size maps to a pair of minimum frame height and vertical inner padding. Wrap uses
    // Dp.Unspecified, which heightIn treats as no minimum, and zero padding, so the frame hugs its
    // content.
    val sizeParams =
        when (params.size) {
            FormLayoutParams.Size.Wrap -> Pair(Dp.Unspecified, 0.dp)
            FormLayoutParams.Size.Small -> Pair(48.dp, 12.dp)
            FormLayoutParams.Size.Large -> Pair(64.dp, 20.dp)
        }
    val minHeight = sizeParams.first
    val verticalPadding = sizeParams.second
    val borderWidth =
        when {
            isFocused -> 2.dp
            else -> 1.dp
        }
    val cornerRadius = RoundedCornerShape(8.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With fitLayoutWidth the Column takes all the width left beside the hint icon. Without
        // it, the weight only caps the Column's width, so the frame can be narrower and the icon
        // follows right after it.
        Column(
            modifier = Modifier.weight(1f, fill = params.fitLayoutWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With fitLayoutHeight this Box takes the Column height left over after the bottom
            // message row. This relies on the caller giving a bounded height, as the Custom height
            // preview does.
            Box(
                modifier =
                    if (params.fitLayoutHeight) Modifier.weight(1f) else Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters here. The top padding comes first, so the border and
                // background start labelSpacing below the label's top. heightIn and the vertical
                // padding come after the border, so the padding sits inside the frame and counts
                // toward the minimum: for Small, the frame is at least 48.dp tall, of which 24.dp
                // is padding.
                Box(
                    modifier =
                        Modifier
                            .conditional(params.fitLayoutWidth, Modifier.fillMaxWidth())
                            .conditional(params.fitLayoutHeight, Modifier.fillMaxHeight())
                            .padding(top = labelSpacing)
                            .border(
                                width = borderWidth,
                                color = borderColor,
                                shape = cornerRadius
                            ).background(backgroundColor, cornerRadius)
                            .heightIn(min = minHeight)
                            .padding(vertical = verticalPadding)
                            .align(Alignment.Center),
                    contentAlignment = Alignment.CenterStart
                ) {
                    content()
                }
                // Declared after the frame so the label is drawn on top of it. It sits at the
                // Box's TopStart unless labelCentered moves it to TopCenter. Hiding it only fades
                // the label; the frame keeps its labelSpacing offset.
                androidx.compose.animation.AnimatedVisibility(
                    visible = params.showLabel,
                    modifier =
                        if (params.labelCentered) Modifier.align(Alignment.TopCenter) else Modifier,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Covers the border line behind the lower part of the label
                    val drawLabelBackground =
                        remember(backgroundColor, labelSpacing) {
                            { drawScope: DrawScope ->
                                with(drawScope) {
                                    // With no size given, the rectangle runs from labelSpacing
                                    // down to the bottom of the label's drawing area, across its
                                    // full width. Only the part of the label below the frame's top
                                    // edge gets the frame background. remember is keyed on both
                                    // captured values, so a change to either builds a new lambda.
                                    drawRect(
                                        color = backgroundColor,
                                        topLeft = Offset(x = 0f, y = labelSpacing.toPx())
                                    )
                                }
                            }
                        }
                    // The outer 12.dp padding insets the label from the frame's edge and lies
                    // outside the painted strip. The inner 4.dp padding lies inside the strip, so
                    // the strip extends 4.dp past the text on each side. A long label is cut to
                    // one line with an ellipsis.
                    Text(
                        modifier =
                            Modifier
                                .padding(horizontal = 12.dp)
                                .drawBehind(drawLabelBackground)
                                .padding(horizontal = 4.dp)
                                .testTag("form_layout_label"),
                        text = params.label,
                        color = contentColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = labelStyle,
                    )
                }
            }
            // With fitLayoutWidth this row spans the full width and packs its items to the end, so
            // the extra message sits at the right edge. The 2.dp top padding and 16.dp minimum
            // height keep the row's space even when no message is shown.
            Row(
                modifier =
                    Modifier
                        .conditional(params.fitLayoutWidth, Modifier.fillMaxWidth())
                        .padding(top = 2.dp)
                        .heightIn(min = 16.dp),
                horizontalArrangement =
                    if (params.fitLayoutWidth) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val bottomMessage = params.validationState.bottomMessage
                // The icon needs both a non-empty message and the Error state; Warning and Normal
                // messages are shown as text alone.
                AnimatedVisibility(
                    visible = !bottomMessage.isNullOrEmpty() && params.validationState is FormLayoutParams.ValidationState.Error,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    val errorIcon = R.drawable.control_info_circle_fill_off
                    Icon(
                        painter = painterResource(errorIcon),
                        contentDescription = params.validationState.bottomMessage,
                        modifier = Modifier.size(16.dp).testTag("form_layout_bottom_message_error_icon"),
                        tint = QuameraTheme.colors.contentNegative
                    )
                }
                // A null or empty message hides the text. Its start padding is 4.dp when it
                // follows the error icon and 12.dp when no icon is shown.
                AnimatedVisibility(
                    visible = !bottomMessage.isNullOrEmpty(),
                    modifier = Modifier.weight(1f, fill = params.fitLayoutWidth),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Text(
                        modifier =
                            Modifier
                                .padding(
                                    start = if (params.validationState is FormLayoutParams.ValidationState.Error) 4.dp else 12.dp,
                                    end = 4.dp
                                ).testTag("form_layout_bottom_message_text"),
                        text = params.validationState.bottomMessage.orEmpty(),
                        color = bottomMessageColor(),
                        textAlign = TextAlign.Start,
                        style = QuameraTheme.typography.paragraphS,
                    )
                }
                when {
                    // Shown regardless of validationState, for example the 0/50 counter in
                    // FormLayoutProvider.
                    !params.extraBottomMessage.isNullOrEmpty() -> {
                        Text(
                            text = params.extraBottomMessage,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS,
                            modifier = Modifier.padding(end = 4.dp).testTag("form_layout_extra_bottom_message")
                        )
                    }
                }
            }
        }
        when {
            // remember is keyed on the whole params, so any change to params rebuilds the click
            // lambda. The cast holds because the lambda is built only in this branch, from the
            // same immutable params. The clickable comes before the paddings, so the tap area
            // around the 24.dp icon is 36.dp wide and 64.dp tall.
            params.hint is ClickableItem.Show -> {
                val onHintClick =
                    remember(params) {
                        { (params.hint as ClickableItem.Show).onClick() }
                    }
                Icon(
                    painter = painterResource(R.drawable.control_help_circle),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .noRippleClickable(onClick = onHintClick)
                            .padding(start = 12.dp)
                            .padding(vertical = 20.dp)
                            .size(24.dp)
                            .testTag("form_layout_hint"),
                    tint = QuameraTheme.colors.contentSecondary
                )
            }
        }
    }
}

/**
 * Renders one preview per FormLayoutProvider value. The content is empty, so only the frame, label
 * and messages show.
 */
@Preview(name = "Small size", showBackground = true)
@Composable
private fun FormLayoutPreview(
    @PreviewParameter(FormLayoutProvider::class) params: FormLayoutParams
) {
    FormLayout(params = params) {}
}

@Preview(name = "Large size", showBackground = true)
@Composable
private fun FormLayoutLargeSizePreview() {
    FormLayout(
        params =
            FormLayoutParams(
                label = "Label",
                validationState =
                    FormLayoutParams.ValidationState.Normal(
                        bottomMessage = "Bottom message"
                    ),
                size = FormLayoutParams.Size.Large
            )
    ) {}
}

@Preview(name = "Font 2x", showBackground = true)
@Composable
private fun FormLayoutFontScaledPreview() {
    FormLayout(
        params =
            FormLayoutParams(
                label = "Label",
                validationState =
                    FormLayoutParams.ValidationState.Normal(
                        bottomMessage = "Bottom message"
                    )
            )
    ) {
        Text(
            text = "Multiline content in\na form layout",
            style = QuameraTheme.typography.paragraphS
        )
    }
}

/**
 * With a 300.dp outer height and fitLayoutHeight, the frame stretches to fill the height left
 * above the bottom message row.
 */
@Preview(name = "Custom height", showBackground = true)
@Composable
private fun FormLayoutCustomHeightPreview() {
    FormLayout(
        modifier = Modifier.height(300.dp),
        params =
            FormLayoutParams(
                label = "Label",
                validationState =
                    FormLayoutParams.ValidationState.Normal(
                        bottomMessage = "Bottom message"
                    ),
                fitLayoutHeight = true
            )
    ) {}
}

/**
 * fitLayoutWidth is false in all three layouts, so none of the frames is stretched to the
 * available width. The second layout adds a help icon and the third a bottom message.
 */
@Preview(name = "Default size, fit width", showBackground = true)
@Composable
private fun FormLayoutFillLayoutWidthFalsePreview() {
    val params = FormLayoutParams(label = "Label", fitLayoutWidth = false)
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        FormLayout(params = params) {}
        FormLayout(params = params.copy(hint = ClickableItem.Show { })) {}
        FormLayout(
            params =
                params.copy(
                    validationState =
                        FormLayoutParams.ValidationState.Normal(
                            bottomMessage = "Bottom message"
                        )
                )
        ) {}
    }
}
