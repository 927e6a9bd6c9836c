/*
 * Provides fixtures for the gift card edit view model: shared constants, an entry object built
 * from them, and fake config and gift card requests registered with the resolver.
 * getEntryDataObject wraps an anonymous GiftCard subclass whose id, code, holder, balance and
 * validity all come from the constants, so a test can compare screen output with the same values.
 * mockRequests makes the config call report the valid-until setting and makes save and void return
 * an empty GiftCardResponse. Fetching a single card throws.
 */
package net.quamera.business.mvvm.base.mocks.giftcards

import net.quamera.business.lib.connection.request.business.giftcards.GiftCardConfigRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardConfigResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.GiftCardConfig
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.giftcards.GiftCardEditViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

/**
 * The constants stay public so tests can assert against the exact values fed into the fixture.
 */
@Suppress("MemberVisibilityCanBePrivate")
object GiftCardEditMocked {
    const val GIFT_CARD_CODE = "123456789"
    const val GIFT_CARD_ID = 123
    const val GIFT_CARD_CURRENT_BALANCE = 100.0
    const val GIFT_CARD_VALID_UNTIL = "2024-08-31"
    const val GIFT_CARD_VALID_FROM = "2023-08-29"
    const val GIFT_CARD_HOLDER_NAME = "John Wick"
    const val GIFT_CARD_HOLDER_IMAGE_URL = "holder.jpg"

    /**
     * The voucherServices default is evaluated on each call, so every entry object gets its own
     * new ArrayList unless the caller passes one.
     */
    fun getEntryDataObject(
        voucherStatus: VoucherStatus = VoucherStatus.ACTIVE,
        voucherServices: MutableList<VoucherService> = ArrayList(),
        noCardHolderAssigned: Boolean = false,
    ): GiftCardEditViewModel.EntryDataObject =
        GiftCardEditViewModel.EntryDataObject(
            object : GiftCard(
                validFrom = GIFT_CARD_VALID_FROM,
                services = voucherServices,
            ) {
                override val id: Int = GIFT_CARD_ID
                override val code: String = GIFT_CARD_CODE
                // noCardHolderAssigned = true leaves customer null to model a card without a
                // holder. Otherwise, the holder's name and photo come from the constants. The
                // property is var, so the view model may replace it later.
                override var customer: VoucherCustomer? = if (noCardHolderAssigned) {
                    null
                } else {
                    VoucherCustomer(
                        name = GIFT_CARD_HOLDER_NAME,
                        photoUrl = GIFT_CARD_HOLDER_IMAGE_URL
                    )
                }
                override var currentBalance: Double? = GIFT_CARD_CURRENT_BALANCE
                override var validTill: String? = GIFT_CARD_VALID_UNTIL
                override val status: VoucherStatus = voucherStatus
            }
        )


    /**
     * validUntilEnabled has three cases. Null means no config object at all, false means a config
     * with the flag off, and true, the default, means a config with the flag on.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        validUntilEnabled: Boolean? = true,
    ) {
        requestsResolver.mockRequest(
            object : GiftCardConfigRequest {
                override fun get(): Call<GiftCardConfigResponse> = MockRequestsResolver.SimpleCall(
                    response = GiftCardConfigResponse(
                        giftCardConfig = validUntilEnabled?.let {
                            GiftCardConfig(validTillEnabled = it)
                        }
                    )
                )
            },
            object : GiftCardRequest {
                // A test fails with ShouldNotBeCalledException if the edit flow tries to reload
                // the card instead of using the entry object.
                override fun getGiftCard(businessId: Int, voucherId: Int): Nothing =
                    throw ShouldNotBeCalledException()

                // params and both ids are ignored. The reply always wraps a null card, so a test
                // cannot read the saved values back from this response.
                override fun put(businessId: Int, voucherId: Int, params: GiftCard): Call<GiftCardResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = GiftCardResponse(null),
                    )

                // Voiding behaves like put: ids are ignored and the reply wraps null, with
                // SimpleCall's default response code.
                override fun postVoid(businessId: Int, voucherId: Int): Call<GiftCardResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = GiftCardResponse(null),
                    )
            },
        )
    }
}
