/*
 * Builds three preview instances of the payments balance view model, differing in Stripe KYC
 * status and in whether the cached user is an owner. provideValues lists the variants and
 * startViewModel builds each one. It pairs a mocked requests resolver with a cache resolver that
 * reports the access level and a config with fast payouts switched on, then calls start with entry
 * data that carries only the account status. The requests mock answers only the available balance
 * and the payouts history. Every other FastPayoutsRequests method throws
 * ShouldNotBeCalledException, so a preview that reaches one of them fails.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutAvailableBalanceResponse
import net.quamera.business.lib.connection.response.business.fastpayouts.FastPayoutsPayoutsHistoryResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsEnabledByMerchantParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsMerchantLimitParams
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutDetails
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsTriggerPayoutParams
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.payments.PaymentsBalanceViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

internal class PaymentsBalancePreviewProvider :
    BasePreviewProvider<PaymentsBalanceViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory):
            Sequence<@Composable () -> PaymentsBalanceViewModel> {
        // The three variants are an unverified manager, a verified manager and a verified owner.
        // An unverified owner is not covered.
        return sequenceOf(
            startViewModel(factory, StripeKycStatus.NOT_VERIFIED),
            startViewModel(factory, StripeKycStatus.VERIFIED),
            startViewModel(factory, StripeKycStatus.VERIFIED, isOwner = true),
        )
    }

    private fun startViewModel(
        factory: MockedViewModelSupplierFactory,
        stripeKycStatus: StripeKycStatus,
        isOwner: Boolean = false,
    ) = factory.getMockedViewModelSupplier(requestsResolver = getFastPayoutsRequestsMocked(),
        cacheResolver = object : MockCacheResolver() {
            // With the default isOwner = false this resolves to MANAGER, so only the third variant
            // sees the owner access level.
            override fun getAccessLevel() = if (isOwner) AccessLevel.OWNER else AccessLevel.MANAGER

            // Only posFastPayouts is set; every other Config field keeps its constructor default,
            // and withoutCheck is ignored.
            override fun getConfig(withoutCheck: Boolean) = Config(posFastPayouts = true)
        }) {
            // start runs inside the supplier lambda, so the entry data is applied each time the
            // preview's view model is supplied.
            start(PaymentsBalanceViewModel.EntryDataObject(
                stripeAccount = StripeAccountResponse(
                    status = stripeKycStatus,
                )
            ))
        }

    private fun getFastPayoutsRequestsMocked() = MockRequestsResolver().apply {
        mockRequest(
            object : FastPayoutsRequests {
                // The balance is the same fixed 10.0 for any businessId.
                override fun getAvailableBalance(businessId: Int) = SimpleCall(
                    FastPayoutAvailableBalanceResponse(instantAvailable = 10.0)
                )

                // Throwing rather than returning a stub makes any call the balance screen was not
                // expected to make visible in the preview.
                override fun getAccountDetails(businessId: Int) = throw ShouldNotBeCalledException()

                override fun getEnabledByMerchant(businessId: Int) =
                    throw ShouldNotBeCalledException()

                override fun updateEnabledByMerchant(
                    businessId: Int,
                    fastPayoutsEnabledByMerchantParams: FastPayoutsEnabledByMerchantParams,
                ) = throw ShouldNotBeCalledException()

                override fun getPayoutLimits(businessId: Int) = throw ShouldNotBeCalledException()

                override fun updatePayoutLimits(
                    businessId: Int,
                    fastPayoutsMerchantLimitParams: FastPayoutsMerchantLimitParams,
                ) =
                    throw ShouldNotBeCalledException()

                override fun getFastPayoutDetails(
                    businessId: Int,
                    payoutId: Int,
                ) = throw ShouldNotBeCalledException()

                override fun getStandardPayoutDetails(
                    businessId: Int,
                    payoutId: Int,
                ) = throw ShouldNotBeCalledException()

                // page, pageSize and method are ignored, so every page and every filter returns
                // the same 20 items, with count 20.
                override fun getPayoutsHistory(
                    businessId: Int,
                    page: Int,
                    pageSize: Int,
                    method: FastPayoutsPayoutMethod?,
                )= SimpleCall(
                    FastPayoutsPayoutsHistoryResponse(
                        results = providePayoutsHistory(20),
                        count = 20,
                    )
                )

                override fun triggerFastPayout(
                    businessId: Int,
                    fastPayoutsTriggerPayoutParams: FastPayoutsTriggerPayoutParams,
                    nethoneAttemptReference: String?
                ) = throw ShouldNotBeCalledException()
            }
        )
    }

    /**
     * Generates size payout entries whose fields cycle with the index i. For example, i = 3 gives
     * amount 30.0, method STANDARD (odd index) and status entries[3].
     */
    private fun providePayoutsHistory(size: Int) = buildList {
        // Indexing entries[i % 5] requires FastPayoutsPayoutStatus to have at least five entries.
        // With fewer, the lookup fails at i = 4 or earlier.
        repeat(size) { i ->
            add(
                FastPayoutsPayoutDetails(
                    amount = 10.0 * i,
                    method = if (i % 2 == 0) FastPayoutsPayoutMethod.FAST else FastPayoutsPayoutMethod.STANDARD,
                    status = FastPayoutsPayoutStatus.entries[i % 5],
                    payoutDate = "2023-04-05T-03:41:21",
                )
            )
        }
    }
}
