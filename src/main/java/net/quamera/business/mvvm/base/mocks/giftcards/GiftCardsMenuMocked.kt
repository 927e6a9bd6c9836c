/*
 * Registers fake handlers for the gift-cards menu's three reads on a MockRequestsResolver, each
 * answering with a value fixed by the caller's arguments. Purchase-method settings, payment
 * details and the pending-order count each come from one parameter. The write methods throw
 * ShouldNotBeCalledException. Unlike the template mocks, mockRequests returns nothing, and each
 * stub is registered in its own mockRequest call.
 */
package net.quamera.business.mvvm.base.mocks.giftcards

import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardPurchaseMethodsSettingsRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardsOrdersRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardAdditionalInfoResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardOrdersResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardPurchaseMethodsSettingsResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardAdditionalInfoParams
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object GiftCardsMenuMocked {

    /**
     * purchaseMethods is nullable and is passed through unchanged, so a null response can be
     * simulated. The other two parameters choose between fixed outcomes.
     */
    fun mockRequests(
        purchaseMethods: GiftCardsPurchaseMethods?,
        emptyPaymentDetails: Boolean,
        pendingOrdersCount: Int,
        requestsResolver: MockRequestsResolver
    ) {

        requestsResolver.mockRequest(
            object : GiftCardPurchaseMethodsSettingsRequest {
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<GiftCardPurchaseMethodsSettingsResponse> =
                    MockRequestsResolver.SimpleCall(
                        GiftCardPurchaseMethodsSettingsResponse(purchaseMethods)
                    )
            }
        )

        // The payment-details text is either an empty string or a fixed non-empty string, chosen
        // by emptyPaymentDetails.
        requestsResolver.mockRequest(
            object : GiftCardAdditionalInfoRequest {
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<GiftCardAdditionalInfoResponse> =
                    MockRequestsResolver.SimpleCall(
                        GiftCardAdditionalInfoResponse(
                            if (emptyPaymentDetails) {
                                ""
                            } else {
                                "Some payment details"
                            }
                        )
                    )

                override fun put(businessId: Int, params: GiftCardAdditionalInfoParams): Nothing =
                    throw ShouldNotBeCalledException()

            }
        )

        // Simulates the orders list through its count alone.
        requestsResolver.mockRequest(
            object : GiftCardsOrdersRequest {
                // Ignores the paging and text filter and sets only count, so a count of 3 yields a
                // response with count 3 and nothing else set.
                override fun get(
                    businessId: Int,
                    page: Int,
                    perPage: Int,
                    text: String?,
                ): MockRequestsResolver.SimpleCall<GiftCardOrdersResponse> =
                    MockRequestsResolver.SimpleCall(
                        GiftCardOrdersResponse(
                            count = pendingOrdersCount
                        )
                    )

                // Posting and deleting orders both throw, so the menu flow is expected only to
                // read orders.
                override fun post(businessId: Int, orderId: Int): Nothing =
                    throw ShouldNotBeCalledException()

                override fun delete(businessId: Int, orderId: Int): Nothing =
                    throw ShouldNotBeCalledException()
            }
        )
    }

}
