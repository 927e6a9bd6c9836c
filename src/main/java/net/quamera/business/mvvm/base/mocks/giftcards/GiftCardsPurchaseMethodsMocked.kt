/*
 * Registers canned answers for the gift card purchase-method settings request and the
 * additional-info request on a MockRequestsResolver. It also builds a
 * GiftCardsPurchaseMethodsViewModel.EntryDataObject from flat flags. The two functions share no
 * state, so the settings response and the entry data agree only when they are given matching
 * values.
 */
package net.quamera.business.mvvm.base.mocks.giftcards

import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardPurchaseMethodsSettingsRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardAdditionalInfoResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardPurchaseMethodsSettingsResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardAdditionalInfoParams
import net.quamera.business.lib.data.business.giftcards.GiftCardsInPersonPurchaseMethod
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object GiftCardsPurchaseMethodsMocked {

    /**
     * A null purchaseMethods goes straight into the settings response, which then carries no
     * purchase methods; businessId is ignored.
     */
    fun mockRequests(
        purchaseMethods: GiftCardsPurchaseMethods? = null,
        requestsResolver: MockRequestsResolver,
    ) {
        requestsResolver.mockRequest(object : GiftCardPurchaseMethodsSettingsRequest {
            override fun get(businessId: Int) =
                SimpleCall(GiftCardPurchaseMethodsSettingsResponse(purchaseMethods))
        })
        requestsResolver.mockRequest(object : GiftCardAdditionalInfoRequest {
            // Reading additional info throws ShouldNotBeCalledException, so any flow that fetches
            // it fails here. Only put is answered, with an empty response whatever the businessId
            // or params.
            override fun get(businessId: Int) = throw ShouldNotBeCalledException()
            override fun put(businessId: Int, params: GiftCardAdditionalInfoParams): SimpleCall<GiftCardAdditionalInfoResponse> {
                return SimpleCall(GiftCardAdditionalInfoResponse())
            }
        })
    }

    /**
     * The flags nest: purchaseMethods exists only when isOnline is true, and its in-person method
     * only when inPersonPurchaseMethodAvailable is also true. For example, isOnline=true with
     * available=false yields inPersonPurchaseMethod null and ignores the active and validTill
     * arguments. externalPaymentDetails and pendingOrdersCount pass through whatever isOnline is.
     */
    fun getEntryDataObject(
        isOnline: Boolean,
        pbaSaleActive: Boolean = false,
        inPersonPurchaseMethodAvailable: Boolean = false,
        inPersonPurchaseMethodActive: Boolean = false,
        inPersonValidTill: String? = null,
        externalPaymentDetails: String? = null,
        pendingOrdersCount: Int = 0,
    ) = GiftCardsPurchaseMethodsViewModel.EntryDataObject(
        purchaseMethods = if (isOnline) {
            GiftCardsPurchaseMethods(
                pbaSaleActive = pbaSaleActive,
                inPersonPurchaseMethod = if (inPersonPurchaseMethodAvailable) {
                    GiftCardsInPersonPurchaseMethod(
                        active = inPersonPurchaseMethodActive,
                        validTill = inPersonValidTill,
                    )
                } else {
                    null
                },
            )
        } else {
            null
        },
        externalPaymentDetails = externalPaymentDetails,
        pendingOrdersCount = pendingOrdersCount,
    )

}
