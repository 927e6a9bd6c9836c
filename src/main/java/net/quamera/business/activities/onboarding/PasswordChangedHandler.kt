/*
 * Passes each password string it receives, unchanged, to the view model's password-change handler.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.CreatePasswordViewModel

class PasswordChangedHandler(private val viewModel: CreatePasswordViewModel) : (String) -> Unit {
    override fun invoke(password: String) {
        viewModel.onPasswordChanged(password)
    }
}
