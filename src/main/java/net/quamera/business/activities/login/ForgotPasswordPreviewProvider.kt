/*
 * Supplies preview instances of ForgotPasswordViewModel, one for each element of the sequence. The
 * first is a freshly constructed view model; each later one calls onEmailChanged with a different
 * email string, so previews show the screen after that input.
 */
package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.login.ForgotPasswordViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ForgotPasswordPreviewProvider : BasePreviewProvider<ForgotPasswordViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<ForgotPasswordViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ForgotPasswordViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Untouched view model, giving the screen's initial empty state.
            ForgotPasswordViewModel()
        },
        factory.getMockedViewModelSupplier {
            // Called on the lambda's receiver, so the preview starts from this typed input.
            onEmailChanged(
                input = "user.invalid@f"
            )
        },
        factory.getMockedViewModelSupplier {
            onEmailChanged(
                input = "wrong.data@mail.example"
            )
        },
        factory.getMockedViewModelSupplier {
            onEmailChanged(
                input = "correct.data@mail.example"
            )
        }
    )
}
