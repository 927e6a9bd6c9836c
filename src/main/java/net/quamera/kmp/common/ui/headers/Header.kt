/*
 * Draws a screen header as a vertical column. The column holds an optional progress bar, then one
 * row, then an optional title below a left icon, then an optional description. The row holds
 * either an inline title or a left icon, followed by up to five trailing controls in a fixed
 * left-to-right order: button, FAB, toggle, extra right icon, right icon. Each trailing control
 * picks 16dp or 8dp padding depending on which of the other controls are present. The two right
 * icons can pulse larger whenever a caller-owned shared flow emits true.
 */
package net.quamera.kmp.common.ui.headers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.buttons.FAB
import net.quamera.kmp.common.ui.buttons.TertiaryButton
import net.quamera.kmp.common.ui.controls.Toggle
import net.quamera.kmp.common.ui.listings.TextFromParams
import net.quamera.kmp.common.ui.progress.ProgressBar
import net.quamera.kmp.common.ui.theme.QuameraTheme

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Each flow is collected only when its matching icon is present in params. Emitting true plays one
 * pulse, and emitting false returns the icon to normal size at once.
 */
@Composable
public fun Header(
    params: HeaderParams,
    modifier: Modifier = Modifier,
    rightIconFlow: MutableSharedFlow<Boolean>? = null,
    extraRightIconFlow: MutableSharedFlow<Boolean>? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The progress bar sits above the row, with an 8dp gap beneath it.
        if (params.progressBarParams != null) {
            ProgressBar(
                progressBarParams = params.progressBarParams,
                modifier =
                    Modifier
                        .testTag("header_progress_bar")
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 8.dp,
                        ),
            )
        }
        // The 48dp minimum keeps the row at a consistent height even when it holds only a Spacer.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without a left icon, the title sits inline and takes the remaining width. With a
            // left icon, the title moves below the row (see the block after the row) and the row
            // gets a spacer instead.
            if (params.leftIcon == null) {
                if (params.title != null) {
                    HeaderText(
                        params = params,
                        modifier =
                            Modifier
                                .weight(1f)
                                .padding(
                                    end =
                                        if (params.button == null &&
                                            params.toggle == null &&
                                            params.extraRightIcon == null &&
                                            params.rightIcon == null
                                        ) {
                                            16.dp
                                        } else {
                                            0.dp
                                        },
                                ),
                    )
                } else {
                    // The weighted spacer pushes every trailing control to the end edge even when
                    // there is no title.
                    Spacer(Modifier.weight(1f))
                }
            } else {
                IconWithPadding(
                    icon = params.leftIcon,
                    modifier =
                        Modifier
                            .testTag("header_left_icon"),
                )
                // Same role as the spacer above: the left icon stays at the start and the trailing
                // controls stay at the end.
                Spacer(Modifier.weight(1f))
            }

            if (params.button != null) {
                TertiaryButton(
                    content = params.button.content,
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier =
                        Modifier
                            .testTag("header_button")
                            .padding(
                                start = 16.dp,
                                end =
                                    if (params.toggle == null &&
                                        params.extraRightIcon == null &&
                                        params.rightIcon == null &&
                                        params.fabParams == null
                                    ) {
                                        16.dp
                                    } else {
                                        8.dp
                                    },
                            ),
                    size = ActionButtonParams.Size.Medium,
                    onClick = params.button.onClick ?: {},
                )
            }

            if (params.fabParams != null) {
                FAB(
                    params = params.fabParams,
                    modifier =
                        Modifier
                            .testTag("header_fab")
                            .padding(
                                start = if (params.button == null) 16.dp else 8.dp,
                                end =
                                    if (params.toggle == null &&
                                        params.extraRightIcon == null &&
                                        params.rightIcon == null
                                    ) {
                                        16.dp
                                    } else {
                                        8.dp
                                    },
                            ),
                )
            }

            if (params.toggle != null) {
                Toggle(
                    params = params.toggle,
                    modifier =
                        Modifier
                            .testTag("header_toggle")
                            .padding(
                                start = if (params.button == null && params.fabParams == null) 16.dp else 8.dp,
                                top = 0.dp,
                                bottom = 0.dp,
                                end =
                                    if (params.extraRightIcon == null && params.rightIcon == null) {
                                        16.dp
                                    } else {
                                        8.dp
                                    },
                            ),
                )
            }
            if (params.extraRightIcon != null) {
                // Each icon remembers its own Animatable, starting at scale 1. Reading scale.value
                // in the modifier makes the icon redraw on every animation frame.
                val scale = remember { Animatable(1f) }
                AnimateIconScale(flow = extraRightIconFlow, animatable = scale)
                IconWithPadding(
                    icon = params.extraRightIcon,
                    modifier =
                        Modifier
                            .testTag("header_extra_right_icon")
                            .scale(scale.value),
                    startPadding =
                        if (params.toggle == null && params.button == null) {
                            16.dp
                        } else {
                            8.dp
                        },
                    endPadding =
                        if (params.rightIcon != null) {
                            8.dp
                        } else {
                            16.dp
                        },
                )
            }

            if (params.rightIcon != null) {
                val scale = remember { Animatable(1f) }
                AnimateIconScale(flow = rightIconFlow, animatable = scale)
                IconWithPadding(
                    icon = params.rightIcon,
                    modifier =
                        Modifier
                            .testTag("header_right_icon")
                            .scale(scale.value),
                    startPadding =
                        if (params.extraRightIcon == null &&
                            params.toggle == null &&
                            params.button == null
                        ) {
                            16.dp
                        } else {
                            8.dp
                        },
                )
            }
        }

        // With a left icon present, the title takes a full line below the row. HeaderText adds the
        // 16dp start, and 16dp is given at the end.
        if (params.leftIcon != null && params.title != null) {
            HeaderText(
                params = params,
                modifier =
                    Modifier
                        .padding(top = 8.dp, end = 16.dp),
            )
        }

        // The description goes last, with 16dp sides and 8dp above and below.
        if (params.description != null) {
            TextFromParams(
                params = params.description,
                modifier =
                    Modifier
                        .testTag("header_description")
                        .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

// Briefly enlarges the icon each time the flow emits true.
@Composable
private fun AnimateIconScale(
    flow: MutableSharedFlow<Boolean>?,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    // With no flow, nothing is collected, and the icon stays at scale 1.
    if (flow != null) {
        // The effect is keyed on Unit, so it starts once when the icon enters composition and
        // keeps collecting the flow it first received. Passing a different flow instance on a
        // later recomposition does not restart it.
        LaunchedEffect(Unit) {
            // collectLatest cancels a pulse that is still running when a new value arrives. For
            // example, a true arriving mid-growth restarts the animation from the current scale,
            // and a false snaps straight to 1.
            flow.collectLatest { shouldAnimate ->
                if (!shouldAnimate) {
                    animatable.snapTo(1f)
                    return@collectLatest
                }
                // One pulse lasts 600ms: 300ms growing to 1.5x, then 300ms shrinking back to 1x.
                animatable.animateTo(1.5f, animationSpec = tween(300))
                animatable.animateTo(1f, animationSpec = tween(300))
            }
        }
    }
}

@Composable
private fun HeaderText(params: HeaderParams, modifier: Modifier = Modifier) {
    // Both call sites in Header pass only params with a non-null title, so the empty-string
    // fallback is not reached from there.
    Text(
        text = params.title?.text ?: "",
        modifier =
            modifier
                .testTag("header_text")
                .padding(start = 16.dp),
        color = params.title?.color?.invoke() ?: QuameraTheme.colors.contentPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = params.titleMaxLines,
        style = params.title?.style?.invoke() ?: QuameraTheme.typography.headingM,
    )
}

/**
 * Renders one preview for each HeaderParams supplied by HeaderParamsProvider, with no icon flows
 * attached.
 */
@Preview
@Composable
private fun HeaderPreview(@PreviewParameter(HeaderParamsProvider::class) params: HeaderParams) {
    Header(params = params)
}
