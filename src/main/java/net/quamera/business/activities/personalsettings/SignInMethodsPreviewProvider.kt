/*
 * Feeds Compose previews of the sign-in methods screen with two mocked view model suppliers. Each
 * supplier is backed by its own MockCacheResolver holding a different mocked login account.
 */
package net.quamera.business.activities.personalsettings

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.personalsettings.SignInMethodsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.personalsettings.SignInMethodsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SignInMethodsPreviewProvider : BasePreviewProvider<SignInMethodsViewModel>() {

    /**
     * Suppliers come out in sequence order, and each one builds a fresh resolver, so the two
     * mocked accounts share no state.
     */
    override fun provideValues(factory: CommonPreviewProvider<SignInMethodsViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                cacheResolver = MockCacheResolver().apply {
                    // Account built with getAccount's default arguments.
                    mockedLoginAccount = SignInMethodsMocked.getAccount()
                }
            ),
            factory.getMockedViewModelSupplier(
                cacheResolver = MockCacheResolver().apply {
                    // Same mock account, but with both a Google id and a Facebook id requested, to
                    // preview the provider rows when both ids are present.
                    mockedLoginAccount = SignInMethodsMocked.getAccount(
                        withGoogleId = true,
                        withFacebookId = true,
                    )
                }
            ),
        )
}
