/*
 * Supplies two mocked sign-in view models to previews, both with an empty init block. The first
 * uses the factory's default mocks, and the second swaps in a MockCacheResolver whose mockedConfig
 * is a default-constructed Config.
 */
package net.quamera.business.activities.login

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.login.SignInViewModel

/**
 * Supplies the mocked view models used by the sign-in previews.
 */
internal class SignInPreviewProvider : QuameraPreviewProvider<SignInViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory<SignInViewModel>): Sequence<@Composable () -> SignInViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(viewModelInit = { }),
        factory.getMockedViewModelSupplier(
            cacheResolver = MockCacheResolver().apply {
                // Only the config is set on the resolver, so this variant differs from the first
                // by that value alone.
                mockedConfig = Config()
            },
            viewModelInit = { }
        ),
    )
}
