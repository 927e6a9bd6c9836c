/*
 * Builds three preview states for the two-factor code-entry screen, each a mocked view model
 * supplier sharing one cache resolver and one entry object. Each supplier lambda calls the view
 * model in order: start first, then optionally onCodeChange, and in the last state also
 * beBackWithData with a verification exit object carrying an error text.
 */
package net.quamera.business.activities.twofactorauth

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationVerificationViewModel
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TwoFactorAuthorizationPreviewProvider :
    BasePreviewProvider<TwoFactorAuthorizationViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<TwoFactorAuthorizationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable (() -> TwoFactorAuthorizationViewModel)> {
        val resolvers = object : MockCacheResolver() {
            // apply sets the email on mockedLoginAccount itself and returns that same object, so
            // each call changes the shared mocked account.
            override fun getLoggedInAccount(): Staff =
                mockedLoginAccount.apply { email = "preview-user@mail.example" }
        }

        // The 6 agrees with the six-digit code named in the first string and with the
        // six-character "111111" entered below.
        val entryDataObject = TwoFactorAuthorizationViewModel.EntryDataObject(
            "Enter the 6-digit code sent to p***********@m***.example",
            "Please enter your code within the next 10 minutes. This helps us verify your identity and keep your account secure.",
            6,
        )

        return sequenceOf(
            // start
            factory.getMockedViewModelSupplier(cacheResolver = resolvers) {
                start(entryDataObject)
            },
            // code filled
            factory.getMockedViewModelSupplier(cacheResolver = resolvers) {
                start(entryDataObject)
                onCodeChange("111111")
            },
            // error
            factory.getMockedViewModelSupplier(cacheResolver = resolvers) {
                start(entryDataObject)
                onCodeChange("111111")
                // Runs after start and onCodeChange, so the returned error reaches a view model
                // already started with a filled code.
                beBackWithData(TwoFactorAuthorizationVerificationViewModel.ExitDataObject("Test error"))
            },
        )
    }
}
