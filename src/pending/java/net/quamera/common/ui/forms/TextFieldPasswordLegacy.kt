/*
 * Renders a deprecated password text field with a trailing icon that switches the text between
 * masked and plain. The public composable owns the state, which is a remembered interaction source
 * whose focus flag it reads and a remembered visibility flag. It passes both down to a stateless
 * internal composable, along with a callback that flips the flag. The internal composable chooses
 * the visual transformation and icon from that flag and hands everything to TextFieldBaseLegacy
 * with clearable off. A preview drives the stateless version directly to show every focus and
 * visibility pairing.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Password field - this is legacy version (using *_LEGACY components) - should be avoided.
 */
@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
fun TextFieldPasswordLegacy(
    params: TextFieldBaseParams,
    modifier: Modifier = Modifier,
    autofillTypes: List<AutofillType>? = null,
) {
    // The same source is handed to the base field, so focus events raised there are what
    // collectIsFocusedAsState observes here.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading value subscribes this composable, so a focus change recomposes it and passes the new
    // flag down.
    val focused = interactionSource.collectIsFocusedAsState().value
    // The field starts masked; remember keeps the flag across recompositions, but it resets once
    // this composable leaves the composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // The callback negates the current flag, so successive icon taps go false to true to false.
    TextFieldPasswordLegacyInternal(
        params = params,
        focused = focused,
        passwordVisible = passwordVisible,
        modifier = modifier,
        interactionSource = interactionSource,
        autofillTypes = autofillTypes,
        onPasswordVisibilityChange = {
            passwordVisible = !passwordVisible
        }
    )
}

/**
 * Focus and visibility come from the caller rather than from internal state, which lets the
 * preview fix them to any combination.
 */
@Deprecated("Please use (carefully) Compose - non-legacy - version instead")
@Composable
private fun TextFieldPasswordLegacyInternal(
    params: TextFieldBaseParams,
    focused: Boolean,
    passwordVisible: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    autofillTypes: List<AutofillType>? = null,
    onPasswordVisibilityChange: () -> Unit,
) {
    val colors = QuameraTheme.colors
    // The icon is tinted with the disabled content colour whenever params.enabled is false.
    val contentColor = if (params.enabled) colors.contentPrimary else colors.contentDisabled

    // This writes into the caller's params object on every recomposition, so any transformation
    // set there beforehand is replaced: raw text when visible, masked characters otherwise.
    params.visualTransformation =
        if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()

    // The icon is 24 dp with its own interaction source and an unbounded ripple, so presses on it
    // never reach the field's source that reports focus; autofillTypes is forwarded unchanged.
    TextFieldBaseLegacy(
        params = params,
        focused = focused,
        modifier = modifier,
        interactionSource = interactionSource,
        trailingContent = {
            val iconSize = Modifier.size(24.dp)
            val indication =
                rememberRipple(bounded = false)
            val showPasswordInteractionSource = remember { MutableInteractionSource() }
            val showPasswordIconClickabilityModifier = iconSize.clickable(
                interactionSource = showPasswordInteractionSource,
                indication = indication,
                onClick = {
                    onPasswordVisibilityChange()
                }
            )
            Icon(
                painter = painterResource(
                    if (passwordVisible) R.drawable.control_show_password_off else R.drawable.control_show_password_on
                ),
                contentDescription = "",
                modifier = showPasswordIconClickabilityModifier,
                tint = contentColor,
            )
        },
        clearable = false,
        autofillTypes = autofillTypes
    )
}

/**
 * Preview encompasses:
 * - unfocused / focused
 * - password hidden / visible
 */
@Preview(
    name = "1. TextFieldPasswordLegacy - all configurations",
)
/**
 * Compose tooling renders one preview per params value from the provider, and each preview stacks
 * four fields 12 dp apart.
 */
@Composable
private fun TextFieldPasswordLegacyPreview(
    @PreviewParameter(TextFieldPasswordProvider::class) params: TextFieldBaseParams,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Unfocused and hidden; with the no-op callback, tapping the icon changes nothing here.
        TextFieldPasswordLegacyInternal(
            params = params,
            focused = false,
            passwordVisible = false,
            onPasswordVisibilityChange = { },
        )
        // Unfocused and visible, so params is left with no masking transformation.
        TextFieldPasswordLegacyInternal(
            params = params,
            focused = false,
            passwordVisible = true,
            onPasswordVisibilityChange = { },
        )
        // Focused and hidden; focus here is only the flag passed down, since the default
        // interaction source sees no events.
        TextFieldPasswordLegacyInternal(
            params = params,
            focused = true,
            passwordVisible = false,
            onPasswordVisibilityChange = { },
        )
        // Focused and visible, completing the four combinations of the two flags.
        TextFieldPasswordLegacyInternal(
            params = params,
            focused = true,
            passwordVisible = true,
            onPasswordVisibilityChange = { },
        )
    }
}
