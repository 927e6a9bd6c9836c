/*
 * Supplies mocked ForgotPasswordViewModel instances in four preset states so the screen can be
 * previewed in each of them.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onboarding.ForgotPasswordViewModel

internal class ForgotPasswordPreviewProvider : QuameraPreviewProvider<ForgotPasswordViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ForgotPasswordViewModel>
    ): Sequence<@Composable () -> ForgotPasswordViewModel> {
        // The states are: untouched, email set to an empty string, the text "test" followed by a
        // reset click, and a well-formed address.
        return sequenceOf(
            factory.getMockedViewModelSupplier { },
            factory.getMockedViewModelSupplier { it.onEmailChanged("") },
            factory.getMockedViewModelSupplier {
                it.onEmailChanged("test")
                it.onResetPasswordButtonClicked()
            },
            factory.getMockedViewModelSupplier { it.onEmailChanged("test@mail.example") }
        )
    }
}
