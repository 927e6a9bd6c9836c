/*
 * Builds the preview states for PaymentsSplashViewModel by handing the supplier factory a mocked
 * cache resolver and a mocked requests resolver for each state. Each state gets its own cache
 * resolver, which gets an access level only when one is given. Every state gets the same canned
 * splash response, taken from PaymentsSplashMocked with fixed arguments. The view model init
 * lambdas are all empty, so states differ only in the access level stored in the cache.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.taptopay.PaymentsSplashMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PaymentsSplashPreviewProvider : BasePreviewProvider<PaymentsSplashViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PaymentsSplashViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PaymentsSplashViewModel> {
        // Four suppliers are produced: MANAGER, RECEPTION, and two entries with no access level.
        // Those last two pass identical arguments, so they keep whatever level MockCacheResolver
        // starts with.
        return sequenceOf(
            getMockedViewModel(
                mockAccessLevel = AccessLevel.MANAGER,
                factory = factory,
                viewModelInit = {
                },
            ),
            getMockedViewModel(
                mockAccessLevel = AccessLevel.RECEPTION,
                factory = factory,
                viewModelInit = {
                },
            ),
            getMockedViewModel(
                factory = factory,
                viewModelInit = {
                },
            ),
            getMockedViewModel(
                factory = factory,
                viewModelInit = {
                },
            ),
        )
    }

    /**
     * A null mockAccessLevel skips setAccessLevel entirely rather than storing null.
     */
    private fun getMockedViewModel(
        mockAccessLevel: AccessLevel? = null,
        factory: CommonPreviewProvider<PaymentsSplashViewModel, Resolvers>.MockedViewModelSupplierFactory,
        viewModelInit: PaymentsSplashViewModel.() -> Unit,
    ): @Composable () -> PaymentsSplashViewModel {
        // apply returns the resolver itself, so the optional setAccessLevel call happens before it
        // reaches the factory.
        val cacheResolver = MockCacheResolver().apply {
            mockAccessLevel?.let {
                this.setAccessLevel(it)
            }
        }

        // The with block brings PaymentsSplashMocked's mockPaymentSplash into scope for a new
        // MockRequestsResolver, so each supplier gets its own requests resolver with the same
        // positional arguments.
        return factory.getMockedViewModelSupplier(
            requestsResolver = with(PaymentsSplashMocked) { MockRequestsResolver().mockPaymentSplash(
                false,
                false,
                false,
                5,
                null,
            ) },
            cacheResolver = cacheResolver,
            viewModelInit = viewModelInit,
        )
    }
}
