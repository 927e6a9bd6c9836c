/*
 * Registers stub implementations of three requests on a MockRequestsResolver: business details,
 * available subscriptions and the billing subscription offer. The single extension function builds
 * all three. The details response is shaped by its arguments, while the two subscription responses
 * are fixed. Each stub ignores the ids it receives and returns the same prepared call every time.
 * The two price constants are public so checks can compare against the prices the stubs carry.
 */
package net.quamera.business.mvvm.base.mocks.businessblockingstatus.trial

import net.quamera.business.lib.connection.request.business.AvailableSubscriptionsRequest
import net.quamera.business.lib.connection.request.business.billing.BillingSubscriptionOfferRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.billing.BillingSubscriptionOfferResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.subscriptions.AvailableSubscriptionsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.SubscriptionModel
import net.quamera.business.lib.data.business.billing.SubscriptionOfflineOfferProduct
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

data object TrialStatusBlockingMocked {

    /**
     * The two prices differ (99.0 against 89.0), so a check can tell whether a shown price came
     * from the billing offer or from the subscription list.
     */
    const val BILLING_SUBSCRIPTION_PRICE = 99.0
    const val GOOGLE_PLAY_SUBSCRIPTION_PRICE = 89.0

    /**
     * With the defaults, the details stub reports TRIAL status, QUAMERA_BILLING as payment source,
     * canExtendTrial true, no trialTill and a non-error status; each argument overrides only its
     * own field. As an extension it needs a resolver as receiver, called inside this object or
     * after importing the function.
     */
    fun MockRequestsResolver.mockTrialBlockingStatus(
        paymentSource: PaymentSource = PaymentSource.QUAMERA_BILLING,
        canExtendTrial: Boolean = true,
        businessStatus: BusinessStatus = BusinessStatus.TRIAL,
        shouldBusinessDetailsRequestFail: Boolean = false,
        trialTill: String? = null,
    ) {
        // The response body is built even when shouldBusinessDetailsRequestFail is true. Only the
        // status from HttpStatusUtils.getStatus changes, so failure handling sees the same
        // payload.
        mockRequest(
            object : BusinessDetailsRequest {
                override fun get(id: Int): SimpleCall<BusinessDetailsResponse> = SimpleCall(
                    BusinessDetailsResponse(
                        BusinessDetails(
                            status = businessStatus,
                            trialTill = trialTill,
                            paymentSource = paymentSource,
                            canExtendTrial = canExtendTrial,
                        )
                    ),
                    HttpStatusUtils.getStatus(withError = shouldBusinessDetailsRequestFail)
                )

                // Only the details fetch is expected while mocking the trial blocking status
                override fun put(businessId: Int, businessParams: BusinessDetailsParams): Nothing =
                    throw ShouldNotBeCalledException()

                override fun put(businessId: Int, businessParamsNew: BusinessDetailsParamsNew): Nothing =
                    throw ShouldNotBeCalledException()

                override fun put(businessId: Int, travelingParams: TravelingParams): Nothing =
                    throw ShouldNotBeCalledException()
            }
        )
        mockRequest(
            object : AvailableSubscriptionsRequest {
                // Both arguments are ignored, so any staff count yields the same one-entry list
                // with googleId "googleId" priced at GOOGLE_PLAY_SUBSCRIPTION_PRICE.
                override fun get(
                    businessId: Int,
                    appropriateForStaffCount: Int,
                ): SimpleCall<AvailableSubscriptionsResponse> = SimpleCall(
                    AvailableSubscriptionsResponse(
                        listOf(
                            SubscriptionModel(
                                googleId = "googleId",
                                price = GOOGLE_PLAY_SUBSCRIPTION_PRICE,
                            )
                        )
                    )
                )
            }
        )
        mockRequest(
            object : BillingSubscriptionOfferRequest {
                // The offer map holds one key, "SA", with a single offline product at
                // BILLING_SUBSCRIPTION_PRICE, so a lookup under any other key returns null.
                override fun get(businessId: Int): SimpleCall<BillingSubscriptionOfferResponse> =
                    SimpleCall(
                        BillingSubscriptionOfferResponse(
                            mapOf(
                                "SA" to listOf(
                                    SubscriptionOfflineOfferProduct(
                                        BILLING_SUBSCRIPTION_PRICE
                                    )
                                )
                            )
                        )
                    )
            }
        )
    }
}
