/*
 * Renders a chip: a clickable, selectable Material Surface that holds an optional start icon, a
 * one-line label and an optional end icon. The overload that takes loose arguments packs them into
 * ChipsParams and hands off to the params overload, which does all the drawing. That overload
 * takes its colors from ChipsColors, with the current LocalAccentColor as the selected color, and
 * watches a remembered interaction source so the background changes while pressed. Corner radius
 * and inner padding come from two helpers keyed on variant and size. The previews show the chip in
 * each variant and under the Sea accent, and one lets you toggle selection.
 */
package net.quamera.common.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ChipsParams.Size
import net.quamera.common.ui.buttons.ChipsParams.Variant
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.toDp

@Composable
fun Chips(
    modifier: Modifier = Modifier,
    startIcon: Int? = null,
    text: String? = null,
    endIcon: Int? = null,
    color: ChipsParams.Color = ChipsParams.Color.Gray,
    size: Size = Size.Medium,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // No variant is passed here, so these chips always get the default variant of ChipsParams.
    Chips(
        params = ChipsParams(
            startIcon = startIcon,
            text = text,
            endIcon = endIcon,
            color = color,
            size = size,
            enabled = enabled,
            selected = selected,
            onClick = onClick,
        ),
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Chips(params: ChipsParams, modifier: Modifier = Modifier) {
    // The same source is passed to Surface below and watched here. Remembering it keeps the
    // pressed state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The selected color comes from the current accent local, so wrapping a chip in a provider
    // changes how it looks when selected without touching params.
    val colors = ChipsColors.create(color = params.color, selectedColor = LocalAccentColor.current)
    // Small chips get 16 and every other size gets 24. The value is written in sp and converted
    // through toDp.
    val iconSize = (if (params.size == Size.Small) 16 else 24).sp.toDp()
    // This color is worked out once and used both as the Surface content color and as the tint of
    // both icons, so text and icons always match.
    val contentColor = colors.contentColor(params.enabled, params.selected).value
    // With minimum interactive size enforcement off, the Surface keeps the chip's own measured
    // size instead of being padded out to the Material minimum touch target.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        Surface(
            selected = params.selected,
            onClick = params.onClick,
            enabled = params.enabled,
            shape = RoundedCornerShape(cornerRadius(params.variant, params.size)),
            color = colors.backgroundColor(params.enabled, params.selected, isPressed).value,
            contentColor = contentColor,
            border = BorderStroke(1.dp, colors.borderColor(params.selected).value),
            interactionSource = interactionSource,
            modifier = modifier
                .semantics(mergeDescendants = false) {}
                .testTag("chips_background"),
        ) {
            Row(
                modifier = Modifier.padding(padding(params.variant, params.size)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each icon is drawn only when its resource id is non-null. Both icons share one
                // size and one tint.
                params.startIcon?.let {
                    ChipsIcon(
                        params = params,
                        iconSize = iconSize,
                        tint = contentColor,
                        iconRes = it
                    )
                }
                // Small chips use labelS and all other sizes use labelM. The label is held to one
                // line with an ellipsis, so a long label in a fixed-width chip is cut short
                // instead of making the chip taller.
                params.text?.let { value ->
                    Text(
                        text = value,
                        style = if (params.size == Size.Small) {
                            QuameraTheme.typography.labelS
                        } else {
                            QuameraTheme.typography.labelM
                        },
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .testTag("chips_text"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                params.endIcon?.let {
                    ChipsIcon(
                        params = params,
                        iconSize = iconSize,
                        tint = contentColor,
                        iconRes = it
                    )
                }
            }
        }
    }
}

/**
 * The content description is the chip's text, so when the chip has no text the icon has a null
 * description.
 */
@Composable
internal fun ChipsIcon(
    params: ChipsParams,
    iconSize: Dp,
    tint: androidx.compose.ui.graphics.Color,
    @DrawableRes iconRes: Int,
) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = params.text,
        modifier = Modifier
            .size(iconSize)
            .testTag("chips_icon"),
        tint = tint,
    )
}

/**
 * The variant is checked before the size. A Customer chip is therefore 30dp at any size; Customer
 * with Small still gives 30, not 6. Other chips get 6dp when Small and 8dp otherwise.
 */
private fun cornerRadius(variant: Variant, size: Size): Dp {
    return when {
        variant == Variant.Customer -> 30.dp
        size == Size.Small -> 6.dp
        else -> 8.dp
    }
}

/**
 * Customer chips get 8dp vertical and 12dp horizontal at any size. A Large non-Customer chip gets
 * 4dp and 12dp, and every other chip gets 4dp on all sides.
 */
internal fun padding(variant: Variant, size: Size): PaddingValues {
    return PaddingValues(
        vertical = if (variant == Variant.Customer) 8.dp else 4.dp,
        horizontal = if (size == Size.Large || variant == Variant.Customer) 12.dp else 4.dp,
    )
}

/**
 * There is one row for the given variant and one for Customer. A chip under the Sea accent is
 * added only when params are selected, because the accent changes only the selected look.
 */
@Preview
@Composable
fun ChipsPreview(
    @PreviewParameter(ChipsParamsProvider::class) params: ChipsParams,
) {
    QuameraTheme {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                Chips(params = params)
                if (params.selected) {
                    CompositionLocalProvider(LocalAccentColor provides AccentColor.Sea) {
                        Chips(params = params)
                    }
                }
            }
            // copy keeps every other field, so the two rows differ only in variant.
            val customerParams = params.copy(variant = Variant.Customer)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                Chips(params = customerParams)
                if (params.selected) {
                    CompositionLocalProvider(LocalAccentColor provides AccentColor.Sea) {
                        Chips(params = customerParams)
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ChipsSelectionPreview() {
    // The chip keeps no selection state of its own. The caller holds it and flips it in onClick,
    // and without that the chip would never look selected.
    var selected by remember { mutableStateOf(false) }
    QuameraTheme {
        Chips(
            startIcon = R.drawable.calendar,
            text = "Chips Action",
            modifier = Modifier.width(200.dp),
            selected = selected,
            onClick = { selected = !selected }
        )
    }
}
