/*
 * Draws a compact clickable button with a bold header line, a smaller second line beneath it and
 * an optional down chevron on the right. Every color comes from the pair of params.color and
 * params.enabled. When the button is disabled, every part drops to the theme's disabled tokens no
 * matter which color was chosen. The three test tags let UI tests find the header, the second line
 * and the chevron separately.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The opt-in is needed because both the clickable Surface overload and
 * LocalMinimumTouchTargetEnforcement are marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SmallTwoLinesButton(
    params: SmallTwoLinesButtonParams,
    modifier: Modifier = Modifier,
) {
    // Minimum touch target enforcement is turned off so the button can be smaller than the default touch target
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // Surface handles the click and its enabled state, so a disabled button ignores taps. The
        // 8dp rounded shape also clips the background and draws the outline.
        Surface(
            onClick = params.onClick,
            modifier = modifier,
            enabled = params.enabled,
            shape = RoundedCornerShape(8.dp),
            color = if (params.enabled) {
                // For example, an enabled Sea button gets backgroundSea, while a disabled button
                // of any color gets backgroundDisabled.
                when (params.color) {
                    SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentWhite
                    SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.backgroundBlack
                    SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.backgroundSea
                }
            } else {
                QuameraTheme.colors.backgroundDisabled
            },
            border = BorderStroke(
                width = 1.dp,
                color = if (params.enabled) {
                    // The 1dp outline follows the same choice. A disabled button reuses
                    // borderSecondary, which is also the enabled White outline, so a disabled
                    // White button keeps its enabled outline.
                    when (params.color) {
                        SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.borderSecondary
                        SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.borderBlack
                        SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.borderSea
                    }
                } else {
                    QuameraTheme.colors.borderSecondary
                },
            ),
        ) {
            // The 6dp padding on every side here, plus the Column's 6dp horizontal padding, puts
            // the text 12dp in from the left edge. The chevron ends up 6dp in from the right edge.
            Row(
                modifier = Modifier.padding(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The header uses the larger labelM style. Its colors match the chevron tint,
                    // so both read as one primary layer.
                    Text(
                        text = params.header,
                        modifier = Modifier.testTag("small_two_lines_button_header"),
                        style = QuameraTheme.typography.labelM,
                        color = if (params.enabled) {
                            when (params.color) {
                                SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentPrimary
                                SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.contentWhite
                                SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.contentWhite
                            }
                        } else {
                            QuameraTheme.colors.contentDisabled
                        },
                    )
                    // The second line uses the smaller labelS style. On Black and Sea it takes
                    // contentWhiteOverlay instead of full white, which sets it apart from the
                    // header.
                    Text(
                        text = params.text,
                        modifier = Modifier.testTag("small_two_lines_button_text"),
                        style = QuameraTheme.typography.labelS,
                        color = if (params.enabled) {
                            when (params.color) {
                                SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentSecondary
                                SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.contentWhiteOverlay
                                SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.contentWhiteOverlay
                            }
                        } else {
                            QuameraTheme.colors.contentDisabled
                        },
                    )
                }
                // The chevron is drawn only when isIconVisible is true. Its null
                // contentDescription marks it as decorative, so accessibility services skip it.
                if (params.isIconVisible) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .testTag("small_two_lines_button_chevron"),
                        painter = painterResource(id = R.drawable.control_chevron_down_small),
                        contentDescription = null,
                        tint = if (params.enabled) {
                            when (params.color) {
                                SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentPrimary
                                SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.contentWhite
                                SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.contentWhite
                            }
                        } else {
                            QuameraTheme.colors.contentDisabled
                        },
                    )
                }
            }
        }
    }
}

/**
 * PreviewParameter renders this once for each params value that SmallTwoLinesButtonParamsProvider
 * yields. That covers the color and enabled combinations without writing a separate preview for
 * each.
 */
@Composable
private fun PreviewSmallTwoLinesButton(
    @PreviewParameter(SmallTwoLinesButtonParamsProvider::class) params: SmallTwoLinesButtonParams,
) {
    SmallTwoLinesButton(params = params)
}
