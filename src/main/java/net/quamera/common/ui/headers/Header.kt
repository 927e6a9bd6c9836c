/*
 * Lays out a screen header from a HeaderParams: an optional progress bar, then one row holding
 * either the title or a left icon followed by any tertiary button, FAB, toggle, extra right icon
 * and right icon, then the title again below the row when a left icon took its place, and finally
 * an optional description. Each trailing element picks 16dp or 8dp for its start and end padding
 * by checking which of its neighbours are present. The two right icons can pulse: a caller emits
 * into the matching shared flow, and AnimateIconScale drives a remembered Animatable whose value
 * scales the icon.
 */
package net.quamera.common.ui.headers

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.TextFromParams
import net.quamera.common.ui.progress.ProgressBar
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger

/**
 * The two pulse flows are optional; passing null leaves the matching icon at scale 1 because
 * AnimateIconScale then starts no collector.
 */
@Composable
fun Header(
    params: HeaderParams,
    modifier: Modifier = Modifier,
    pulseRightIconFlow: MutableSharedFlow<Boolean>? = null,
    pulseExtraRightIconFlow: MutableSharedFlow<Boolean>? = null,
) {
    Column(
        modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Progressbar can be only displayed as first element.
        if (params.progressBarParams != null) {
            // The bottom padding of 8dp separates the bar from the row below, which has no top
            // padding of its own.
            ProgressBar(
                params.progressBarParams,
                modifier = Modifier
                    .testTag("header_progress_bar")
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A left icon and the title never share the row: with a left icon present, the title
            // moves under the row (see the block after the row), and a weighted spacer pushes the
            // trailing elements to the end.
            if (params.leftIcon == null) {
                if (params.title != null) {
                    // The title takes all free width via weight(1f), and its end padding is 16dp
                    // only when nothing trails it; otherwise the first trailing element supplies
                    // the gap with its own start padding.
                    HeaderText(
                        params = params,
                        modifier = Modifier
                            .weight(1f)
                            .addDebugPanelTrigger()
                            .padding(
                                end = if (
                                    params.button == null &&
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
                    // With neither title nor left icon, this weighted spacer still right-aligns
                    // the trailing elements.
                    Spacer(modifier = Modifier.weight(1f).addDebugPanelTrigger())
                }
            } else {
                IconWithPadding(
                    clickableContent = params.leftIcon,
                    modifier = Modifier.testTag("header_left_icon"),
                )

                Spacer(Modifier.weight(1f).addDebugPanelTrigger())
            }

            if (params.button != null) {
                // The unchecked cast requires button.content to be an ActionButtonParams.Content,
                // or it throws at composition; a null onClick becomes a no-op. Worked case: button
                // plus right icon gives the button end 8dp and the right icon start 8dp, a 16dp
                // gap in total.
                TertiaryButton(
                    content = params.button.content as ActionButtonParams.Content,
                    color = ActionButtonParams.TertiaryColor.Black,
                    modifier = Modifier.testTag("header_button")
                        .padding(
                            start = 16.dp,
                            end = if (
                                params.toggle == null &&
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
                // The FAB takes a 16dp start only when it is the first trailing element; after a
                // button the two 8dp paddings meet.
                FAB(
                    params = params.fabParams,
                    modifier = Modifier
                        .testTag("header_fab")
                        .padding(
                            start = if (params.button == null) 16.dp else 8.dp,
                            end = if (
                                params.toggle == null &&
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
                    modifier = Modifier
                        .testTag("header_toggle")
                        .padding(
                            start = if (params.button == null && params.fabParams == null) {
                                // The toggle gets the 16dp gap only when no button or FAB precedes it.
                                16.dp
                            } else {
                                8.dp
                            },
                            end = if (params.extraRightIcon == null && params.rightIcon == null) {
                                16.dp
                            } else {
                                8.dp
                            },
                        ),
                )
            }

            if (params.extraRightIcon != null) {
                // Each icon remembers its own Animatable, so its scale survives recomposition and
                // the two icons pulse independently.
                val scale = remember { Animatable(initialValue = 1f) }
                // Reading scale.value in the modifier below recomposes the icon on every animation
                // frame.
                AnimateIconScale(
                    pulseFlow = pulseExtraRightIconFlow,
                    scale = scale,
                )
                IconWithPadding(
                    clickableContent = params.extraRightIcon,
                    modifier = Modifier
                        .testTag("header_extra_right_icon")
                        .scale(scale.value),
                    startPadding = if (
                        params.toggle == null &&
                        params.button == null
                    ) {
                        16.dp
                    } else {
                        8.dp
                    },
                    endPadding = if (params.rightIcon != null) {
                        8.dp
                    } else {
                        16.dp
                    },
                )
            }

            if (params.rightIcon != null) {
                val scale = remember { Animatable(initialValue = 1f) }
                AnimateIconScale(
                    pulseFlow = pulseRightIconFlow,
                    scale = scale,
                )
                // The right icon is always last in the row, so only its start padding varies: 16dp
                // when no extra icon, toggle or button precedes it.
                IconWithPadding(
                    clickableContent = params.rightIcon,
                    modifier = Modifier
                        .testTag("header_right_icon")
                        .scale(scale.value),
                    startPadding = if (
                        params.extraRightIcon == null &&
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

        // This is the second place the title can appear, used only when the left icon occupied the
        // row; it gets a top gap of 8dp and keeps HeaderText's 16dp start.
        if (params.leftIcon != null && params.title != null) {
            HeaderText(
                params = params,
                modifier = Modifier.padding(
                    top = 8.dp,
                    end = 16.dp,
                ),
            )
        }

        if (params.description != null) {
            // The description sits below everything else with 16dp sides, matching the title's
            // start inset.
            TextFromParams(
                params = params.description,
                modifier = Modifier
                    .testTag("header_description")
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }
}

@Composable
private fun AnimateIconScale(pulseFlow: MutableSharedFlow<Boolean>?, scale: Animatable<Float, AnimationVector1D>) {
    if (pulseFlow != null) {
        // A true pulse runs 300ms up to 1.5x and 300ms back to 1x, 600ms in total.
        val animIconScale = 1.5f
        val scaleDuration = 300
        LaunchedEffect(
            key1 = Unit,
            block = {
                // Each pulse scales the icon up and back to its normal size.
                pulseFlow.collectLatest { pulse ->
                    if (pulse) {
                        scale.animateTo(animIconScale, tween(scaleDuration))
                        scale.animateTo(1f, tween(scaleDuration))
                    } else {
                        // collectLatest cancels an unfinished pulse when a new value arrives, so
                        // emitting false mid-pulse snaps the icon straight back to 1x; emitting
                        // true restarts the pulse from the current scale.
                        scale.snapTo(1f)
                    }
                }
            },
        )
    }
}

@Composable
private fun HeaderText(
    params: HeaderParams,
    modifier: Modifier = Modifier
) {
    // Both callers pass a non-null title, so the empty-string fallback does not show; style and
    // color are lambdas invoked during composition, with headingM and contentPrimary used when
    // they are absent, and long titles are cut at titleMaxLines with an ellipsis.
    Text(
        text = params.title?.text ?: "",
        modifier =  modifier.testTag("header_text").padding(
            start = 16.dp,
        ),
        style = params.title?.style?.invoke() ?: QuameraTheme.typography.headingM,
        color = params.title?.color?.invoke() ?: QuameraTheme.colors.contentPrimary,
        maxLines = params.titleMaxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun HeaderPreview(@PreviewParameter(HeaderParamsProvider::class) params: HeaderParams) {
    Header(params = params)
}

@CustomFontScalePreviews
@Composable
private fun HeaderFontScalePreview() {
    Header(
        HeaderParams.createComplex(
            title = "Header",
            leftIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_back,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                {},
            ),
            toggle = ToggleParams(
                checked = true,
                onCheckedChange = {},
            ),
            rightIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_help_circle,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                {},
            ),
            extraRightIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.control_help_circle,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                {},
            ),
        ),
    )
}
