/*
 * Builds a preview view model supplier whose billing overdue request is answered by a mock
 * resolver, so previews get a canned response for that request.
 */
@file:JvmName("BoostBillingStatusActivityKt")

package net.quamera.business.activities

import androidx.compose.runtime.Composable

import net.quamera.business.lib.connection.request.business.billing.BillingOverdueDetailsRequest
import net.quamera.business.lib.connection.response.business.billing.BillingOverdueDetailsResponse
import net.quamera.business.mvvm.BoostBillingStatusViewModel
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

import retrofit2.Call

internal fun getMockedViewModel(
    factory: QuameraPreviewProvider.MockedViewModelSupplierFactory<BoostBillingStatusViewModel>,
    viewModelInit: @Composable (viewModel: BoostBillingStatusViewModel) -> Unit,
): @Composable () -> BoostBillingStatusViewModel {
    val resolver = MockRequestsResolver().apply {
        // The anonymous override ignores businessId and returns a ready SimpleCall wrapping a
        // fixed BillingOverdueDetailsResponse, so any business id yields the same data.
        mockRequest(object : BillingOverdueDetailsRequest() {
            override fun get(businessId: Int): Call<BillingOverdueDetailsResponse> {
                return MockRequestsResolver.SimpleCall(BillingOverdueDetailsResponse(16.0))
            }
        })
    }
    // viewModelInit is passed through unchanged, and the factory pairs it with the mocked
    // resolver.
    return factory.getMockedViewModelSupplier(
        resolver = resolver,
        viewModelInit = viewModelInit,
    )
}
