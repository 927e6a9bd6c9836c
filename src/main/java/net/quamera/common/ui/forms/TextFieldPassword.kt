/*
 * Turns a TextFieldBase into a password field. A remembered flag chooses between masking the text
 * with PasswordVisualTransformation and showing it plainly, and the trailing icon flips that flag
 * on tap. The flag lives only in this composable and starts hidden each time it enters
 * composition, so callers cannot set it through params.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

/**
 * A text field whose text is masked until the eye icon at its end is tapped.
 */
@Composable
fun TextFieldPassword(
    params: TextFieldBaseParams,
    modifier: Modifier = Modifier,
    autofillTypes: List<ContentType>? = null,
) {
    // Shared with TextFieldBase so the focus state read below belongs to this field.
    val interactionSource = remember { MutableInteractionSource() }
    var passwordVisible by remember { mutableStateOf(false) }
    // copy replaces whatever visualTransformation the caller put in params. The icon shows the off
    // drawable while the text is visible and the on drawable while it is masked.
    TextFieldBase(
        params = params.copy(
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        ),
        isFocused = interactionSource.collectIsFocusedAsState().value,
        modifier = modifier,
        interactionSource = interactionSource,
        trailingIcon = {
            Icon(
                painter = painterResource(id = if (passwordVisible) R.drawable.control_show_password_off else R.drawable.control_show_password_on),
                contentDescription = null,
                modifier = Modifier
                    .testTag("text_field_password_visibility")
                    .size(24.sp.toDp())
                    .noRippleClickable { passwordVisible = !passwordVisible },
                tint = QuameraTheme.colors.contentPrimary,
            )
        },
        contentTypes = autofillTypes,
    )
}
