/*
 * Draws a full-width, rounded alert box whose look is chosen from the alert type. The Alert
 * function works out the background, text color, icon and icon tint from that type, then lays the
 * icon beside a column. The column holds the formatted text and an optional action button. Text
 * clicks are passed to the handler in the params. Two previews show the alert with params from a
 * provider and with long text under several font scales.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.SpannedTextParams.ClickableTextProperties
import net.quamera.common.ui.SpannedTextParams.TextProperties
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.textindicators.AlertParams.Type.Error
import net.quamera.common.ui.textindicators.AlertParams.Type.Neutral
import net.quamera.common.ui.textindicators.AlertParams.Type.Success
import net.quamera.common.ui.textindicators.AlertParams.Type.Warning
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

/**
 * Every visual choice below comes from params, so changing params re-runs the whole layout.
 */
@Composable
fun Alert(
    params: AlertParams,
    modifier: Modifier = Modifier,
) {
    // Each when over the type is exhaustive with no else branch, so adding a type won't compile
    // until this mapping and the three below handle it.
    val backgroundSecondary = when (params.type) {
        Neutral -> QuameraTheme.colors.backgroundSecondary
        Warning -> QuameraTheme.colors.backgroundWarningLight
        Error -> QuameraTheme.colors.backgroundNegativeLight
        Success -> QuameraTheme.colors.backgroundPositiveLight
        AlertParams.Type.TipsAndTricks -> QuameraTheme.colors.backgroundVioletLight
        AlertParams.Type.Security -> QuameraTheme.colors.lightBlue3
    }
    // Only Error and Success change the text color; the other four types share the primary content
    // color.
    val color = when (params.type) {
        Neutral,
        Warning,
        AlertParams.Type.TipsAndTricks,
        AlertParams.Type.Security -> QuameraColor.ContentPrimary
        Error -> QuameraColor.ContentNegative
        Success -> QuameraColor.ContentPositive
    }
    // A custom icon takes precedence over the type's default drawable. A null result leaves the
    // row with no icon slot, so the text starts at the padding edge.
    val icon = params.customIcon
        ?: when (params.type) {
            Neutral -> R.drawable.control_info_circle_fill_off
            Warning -> R.drawable.control_warning_circle_fill_off
            Error -> R.drawable.control_close_circle_fill_off
            Success -> R.drawable.control_tick_circle_fill_off
            AlertParams.Type.TipsAndTricks -> R.drawable.notification_suggestion
            AlertParams.Type.Security -> R.drawable.payments_shield_secured
        }.takeIf { params.withIcon }
    // The icon tint comes from theme colors, separate from the text color above, so one alert can
    // pair a colored icon with primary-colored text.
    val iconColor = when (params.type) {
        Neutral -> QuameraTheme.colors.contentSecondary
        Warning -> QuameraTheme.colors.contentWarning
        Error -> QuameraTheme.colors.contentNegative
        Success -> QuameraTheme.colors.contentPositive
        AlertParams.Type.TipsAndTricks -> QuameraTheme.colors.contentPrimary
        AlertParams.Type.Security -> QuameraTheme.colors.strongBlue4
    }
    // Created again on each recomposition; the 12dp radius applies to all four corners.
    val shape = RoundedCornerShape(12.dp)
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = backgroundSecondary,
    ) {
        // Vertical padding is 16dp for the Default size and 8dp for any other size. The 16dp
        // spacing only appears between the icon and the column. TipsAndTricks centers the icon
        // against the text, while the other types pin it to the top so it stays beside the first
        // line of long text.
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = if (params.size == AlertParams.Size.Default) 16.dp else 8.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = if (params.type == AlertParams.Type.TipsAndTricks) {
                Alignment.CenterVertically
            } else {
                Alignment.Top
            },
        ) {
            // The size is given as 24.sp and converted to dp, so the icon grows with the font
            // scale as the text does.
            icon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = "",
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = iconColor,
                )
            }
            // Centered in the row on its own, so a short text sits level with the icon even when
            // the row aligns to the top.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Regular, bold and clickable text all get the same color. Clickable spans use the
                // bold style only when boldClickableSpan is set. The test tag lets UI tests find
                // this text.
                SpannedText(
                    modifier = Modifier.testTag("alert_text"),
                    params = SpannedTextParams(
                        text = params.text,
                        textProperties = TextProperties(
                            color = color,
                            textStyle = QuameraTextStyle.ParagraphM,
                        ),
                        boldTextProperties = TextProperties(
                            color = color,
                            textStyle = QuameraTextStyle.CustomBold_14_14,
                        ),
                        clickableTextProperties = ClickableTextProperties(
                            textProperties = TextProperties(
                                color = color,
                                textStyle = if (params.boldClickableSpan) {
                                    QuameraTextStyle.CustomBold_14_14
                                } else {
                                    QuameraTextStyle.ParagraphM
                                },
                            ),
                            onClick = remember(params) { { params.alertClickHandler(it) } },
                        ),
                        textAlign = TextAlign.Start,
                    ),
                )

                // When buttonParams is present, the button is placed under the text, inside the
                // same column.
                params.buttonParams?.let {
                    ActionButton(
                        params = it,
                    )
                }
            }
        }
    }
}

/**
 * Renders one preview for each AlertParams value that the provider supplies.
 */
@Preview
@Composable
private fun AlertPreview(
    @PreviewParameter(AlertParamsProvider::class) params: AlertParams,
) {
    Alert(params = params)
}

/**
 * Passes only the text, so every other setting keeps its default from AlertParams.
 */
@CustomFontScalePreviews
@Composable
private fun CustomFontScaleAlertPreview() {
    Alert(
        params = AlertParams(
            longPreviewText,
        ),
    )
}

/**
 * These preview strings contain HTML-style bold, underline, link and line-break tags.
 */
private const val shortPreviewText =
    "<b>Lorem ipsum</b> dolor sit amet, <u><a href=\"example\">consectetur.</a></u>"
private const val longPreviewText =
    "<b>Lorem ipsum</b> dolor sit amet, <a href=\"example\">consectetur adipiscing " +
            "elit</a>." +
            "<br>Cras eget neque id lacus maximus euismod in non velit. Proin ut vestibulum nibh. Duis" +
            " fringilla magna leo, tincidunt bibendum orci semper sed."
