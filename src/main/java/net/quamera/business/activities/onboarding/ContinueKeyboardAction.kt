/*
 * Adapts the same continue handler to the function type that Compose keyboard actions take.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel

class ContinueKeyboardAction(private val viewModel: CreatePasswordViewModel) : (KeyboardActionScope) -> Unit {
    /**
     * The scope is unused, so this call matches ContinueClickAction exactly.
     */
    override fun invoke(keyboardActions: KeyboardActionScope) {
        viewModel.onContinueClicked()
    }
}
