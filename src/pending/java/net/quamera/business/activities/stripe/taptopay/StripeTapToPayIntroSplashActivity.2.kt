package net.quamera.business.activities.stripe.taptopay

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCachedValuesResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.stripe.taptopay.StripeTapToPayIntroSplashMocked
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayIntroSplashViewModel

/**
 * Builds a preview view-model supplier backed by the tap-to-pay splash request mocks. A null
 * access level leaves the cached-values resolver at its own default rather than overriding it.
 */
internal fun getMockedViewModel(
    mockAccessLevel: AccessLevel? = null,
    factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<StripeTapToPayIntroSplashViewModel>, viewModelInit: @Composable (StripeTapToPayIntroSplashViewModel) -> Unit,
): @Composable () -> StripeTapToPayIntroSplashViewModel =
    MockRequestsResolver().apply {
        StripeTapToPayIntroSplashMocked.mockRequests(this)
    }.run {
        factory.getMockedViewModelSupplier(this, MockCachedValuesResolver().apply {
            mockAccessLevel?.let { accessLevel = it }
        }, viewModelInit = viewModelInit)
    }
