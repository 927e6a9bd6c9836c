/*
 * Registers a fake VoucherBackgroundImagesRequest whose get answers with a response wrapping
 * twelve gift card backgrounds built by MockedGiftCardsHelper.
 */
package net.quamera.business.mvvm.base.mocks.giftcards

import net.quamera.business.lib.connection.request.business.giftcards.VoucherBackgroundImagesRequest
import net.quamera.business.lib.connection.response.business.giftcards.VoucherBackgroundImagesResponse
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

@Suppress("unused")
object GiftCardBackgroundSelectionMocked {
    fun mockRequest(
        requestsResolver: MockRequestsResolver,
    ) {
        requestsResolver.mockRequest(
            object : VoucherBackgroundImagesRequest {
                // Neither businessId nor enabled is read, so enabled = false still returns all
                // twelve images. No response code is passed, so SimpleCall's default applies.
                override fun get(
                    businessId: Int,
                    enabled: Boolean,
                ): MockRequestsResolver.SimpleCall<VoucherBackgroundImagesResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = VoucherBackgroundImagesResponse(
                            voucherBackgroundImages = MockedGiftCardsHelper.getGiftCardBackgrounds(count = 12)
                        ),
                    )
            }
        )
    }
}
