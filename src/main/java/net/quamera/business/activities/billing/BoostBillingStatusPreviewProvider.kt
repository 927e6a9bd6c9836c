/*
 * Builds preview view models for the boost billing status screen, one per status case. Each
 * supplier runs start with an EntryDataObject wrapping a status; the first two use the factory's
 * plain supplier, while the overdue SaaS and boost case goes through getMockedViewModel, which
 * also hands the factory a MockRequestsResolver that answers overdue-details requests with a fixed
 * response.
 */
package net.quamera.business.activities.billing

import androidx.compose.runtime.Composable
import net.quamera.business.lib.connection.request.business.billing.BillingOverdueDetailsRequest
import net.quamera.business.lib.connection.response.business.billing.BillingOverdueDetailsResponse
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.billing.BoostBillingStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import retrofit2.Call

internal class BoostBillingStatusPreviewProvider : BasePreviewProvider<BoostBillingStatusViewModel>() {

    /**
     * Yields three suppliers in the order BoostBlocked, PaymentOverdueBoost, then
     * PaymentOverdueSaasAndBoost(52.0). Only the last one gets a mocked requests resolver.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BoostBillingStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BoostBillingStatusViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = {
                start(
                    BoostBillingStatusViewModel.EntryDataObject(
                        BoostBillingStatusViewModel.Status.BoostBlocked
                    )
                )
            }
        ),
        factory.getMockedViewModelSupplier(
            viewModelInit = {
                start(
                    BoostBillingStatusViewModel.EntryDataObject(
                        BoostBillingStatusViewModel.Status.PaymentOverdueBoost
                    )
                )
            }
        ),
        getMockedViewModel(
            factory = factory,
            viewModelInit = {
                start(
                    BoostBillingStatusViewModel.EntryDataObject(
                        BoostBillingStatusViewModel.Status.PaymentOverdueSaasAndBoost(52.0)
                    )
                )
            }
        )
    )

    // Supplier whose requests resolver returns a mocked overdue details response.
    private fun getMockedViewModel(
        factory: CommonPreviewProvider<BoostBillingStatusViewModel, Resolvers>.MockedViewModelSupplierFactory,
        viewModelInit: BoostBillingStatusViewModel.() -> Unit
    ): @Composable () -> BoostBillingStatusViewModel {
        // A new resolver is built on each call, so each supplier made by this helper has its own
        // mock.
        val requestsResolver = MockRequestsResolver().apply {
            mockRequest(object : BillingOverdueDetailsRequest {
                // The id argument is ignored: any id gets a SimpleCall wrapping
                // BillingOverdueDetailsResponse(16.0), which is separate from the 52.0 in the
                // status.
                override fun get(id: Int): Call<BillingOverdueDetailsResponse> = MockRequestsResolver.SimpleCall(
                    BillingOverdueDetailsResponse(16.0)
                )
            })
        }
        // The resolver goes to the factory next to viewModelInit, so the supplier it returns
        // carries the mocked overdue-details request.
        return factory.getMockedViewModelSupplier(
            requestsResolver = requestsResolver,
            viewModelInit = viewModelInit
        )
    }
}
