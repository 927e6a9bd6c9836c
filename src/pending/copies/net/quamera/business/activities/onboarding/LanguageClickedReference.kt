/*
 * Holds a view model as the bound receiver and calls its onLanguageClicked whenever this
 * no-argument function is invoked.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class LanguageClickedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onLanguageClicked",
    "onLanguageClicked()V",
    0,
), Function0<Unit> {
    /**
     * A receiver of the wrong type fails here.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onLanguageClicked()
}
