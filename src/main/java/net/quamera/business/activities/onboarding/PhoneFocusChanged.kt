/*
 * Wraps the view model as a (FocusState) -> Unit callback that reports phone focus.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusState
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

internal class PhoneFocusChanged(
    private val viewModel: CreateAccountAndBusinessViewModel
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // Unfocused states are ignored, and onPhoneFocused runs for every focused state delivered.
        if (it.isFocused) {
            viewModel.onPhoneFocused()
        }
    }
}
