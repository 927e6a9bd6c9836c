/*
 * Shows an integer inside a FormLayout frame, between a minus and a plus button, and reports each
 * step through onValueChange. The caller owns the value; it is only read here. NumericalSelector
 * maps its two sizes onto FormLayout and ActionButton sizes, builds the shown text from prefix,
 * value and suffix, and enables each button according to where the value lies in the range.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams

/**
 * A number between minValue and maxValue changed by minus and plus buttons, with an optional
 * prefix and suffix around it.
 */
data class NumericalSelectorParams(
    val size: Size = Size.Large,
    val label: String,
    val value: Int,
    val onValueChange: (Int) -> Unit,
    val minValue: Int = 0,
    val maxValue: Int = Int.MAX_VALUE,
    val prefix: String? = null,
    val suffix: String? = null,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
) {
    enum class Size { Small, Large }
}

/**
 * The buttons are disabled at the range's ends, so the value never leaves it.
 */
@Composable
fun NumericalSelector(params: NumericalSelectorParams, modifier: Modifier = Modifier) {
    // Small maps to a Small button and a Small frame; Large maps to a Medium button and a Large
    // frame.
    val buttonSize = if (params.size == NumericalSelectorParams.Size.Small) ActionButtonParams.Size.Small else ActionButtonParams.Size.Medium
    // The frame keeps its default Enabled state, so it is never drawn as focused or disabled.
    FormLayout(
        params = FormLayoutParams(
            label = params.label,
            validationState = params.validationState,
            size = if (params.size == NumericalSelectorParams.Size.Small) FormLayoutParams.Size.Small else FormLayoutParams.Size.Large,
        ),
        modifier = modifier.testTag("numerical_selector"),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Enabled only while value > minValue, so value - 1 is at least minValue and cannot
            // underflow; coerceAtLeast keeps the value sent at or above minValue.
            ActionButton(
                params = ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.Icon(IconParams(R.drawable.control_minus_small)),
                    size = buttonSize,
                    enabled = params.value > params.minValue,
                    onClick = { params.onValueChange((params.value - 1).coerceAtLeast(params.minValue)) },
                ),
            )
            // Non-null parts are joined with single spaces; for example, prefix "$", value 5 and
            // no suffix give "$ 5". The weight gives the text all the space between the two
            // buttons.
            Text(
                text = listOfNotNull(params.prefix, params.value.toString(), params.suffix).joinToString(" "),
                modifier = Modifier.weight(1f).testTag("numerical_selector_value"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // Enabled only while value < maxValue, so value + 1 cannot overflow, even with the
            // default Int.MAX_VALUE bound.
            ActionButton(
                params = ActionButtonParams.createSecondary(
                    content = ActionButtonParams.Content.Icon(IconParams(R.drawable.control_plus_small)),
                    size = buttonSize,
                    enabled = params.value < params.maxValue,
                    onClick = { params.onValueChange((params.value + 1).coerceAtMost(params.maxValue)) },
                ),
            )
        }
    }
}
