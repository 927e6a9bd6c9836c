/*
 * On iOS, a small floating button is drawn over the content while the keyboard is up. The platform
 * check and the keyboard check feed a private composable that draws the button or nothing. The
 * keyboard check reads the bottom keyboard inset.
 */
package net.quamera.kmp.common.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.IOSPlatform
import net.quamera.kmp.common.ui.buttons.FAB
import net.quamera.kmp.common.ui.buttons.FABParams
import net.quamera.kmp.common.ui.getPlatform

// On iOS, wraps the content and adds a button, shown while the keyboard is visible, that clears
// focus and so closes the keyboard. On other platforms the content is shown as is.
@Composable
fun IosKeyboardDoneButtonLayoutForTextFieldDecimal(
    doneText: String,
    content: @Composable () -> Unit,
) {
    // remember keeps the platform check from running again when this recomposes.
    val isIos = remember { getPlatform() is IOSPlatform }
    if (isIos) {
        val keyboardVisible = isKeyboardVisible()
        // The full-size Box makes BottomEnd mean the bottom corner of the whole area. Content is
        // drawn first, so the button sits above it.
        Box(modifier = Modifier.fillMaxSize()) {
            content()
            IosKeyboardDoneButton(
                showButton = keyboardVisible.value, text = doneText
            )
        }
    } else {
        content()
    }
}

@Composable
private fun isKeyboardVisible(): State<Boolean> {
    val density = LocalDensity.current
    val isKeyboardVisible = rememberUpdatedState(
        WindowInsets.ime.getBottom(density) > 10
    )
    return isKeyboardVisible
}

@Composable
private fun BoxScope.IosKeyboardDoneButton(showButton: Boolean, text: String) {
    val focusManager = LocalFocusManager.current
    if (showButton) {
        // imePadding pushes the button up by the keyboard height so it stays just above the keys.
        FAB(
            params = FABParams(
                text = text, size = FABParams.Size.ExtraSmall,
                color = FABParams.Color.Facebook, onClick = remember(focusManager) {
                    {
                        // Taking focus away from the text field is what makes the keyboard close.
                        focusManager.clearFocus()
                    }
                }),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .imePadding()
                .padding(horizontal = 8.dp)
        )
    }
}
