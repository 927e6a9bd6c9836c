/*
 * Supplies fixed gift-card template test data and registers fake request handlers for the template
 * screen on a MockRequestsResolver. The constants are the single source for both the canned
 * responses and the values a test compares against, so changing one changes both sides.
 * mockRequests wires three stubs into the resolver: the config stub builds its validity periods
 * from getValidityPeriods, the template stub answers creation with a status that depends on the
 * supplied errors, and the images stub returns one image. createFieldRequiredErrors produces the
 * error list meant to be fed back into mockRequests as createRequestErrors to simulate a rejected
 * create. Stub methods that throw ShouldNotBeCalledException make any use of those calls raise an
 * exception.
 */
package net.quamera.business.mvvm.base.mocks.giftcards

import net.quamera.business.lib.connection.request.business.giftcards.GiftCardConfigRequest
import net.quamera.business.lib.connection.request.business.giftcards.VoucherTemplateRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardConfigResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplateResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplatesResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.giftcards.GiftCardConfig
import net.quamera.business.lib.data.business.giftcards.GiftCardValidityPeriod
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.business.images.Image
import net.quamera.business.lib.data.business.images.ImagePatchParams
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import okhttp3.MultipartBody

object GiftCardTemplateMocked {

    const val IS_ONLINE_PURCHASE = false
    const val VOUCHER_TEMPLATE_ID = 123456
    const val NAME = "My online gift card"
    const val PRICE = 25.0
    const val CARD_BALANCE = 30.0
    const val DESCRIPTION = "This is online gift card"
    const val BACKGROUND_IMAGE_URL = "background image url"
    const val DEFAULT_BACKGROUND_IMAGE_URL = "default background image url"
    const val BACKGROUND_IMAGE_ID = 1234
    const val DEFAULT_BACKGROUND_IMAGE_ID = 4321
    const val BUSINESS_NAME = "Fryzopotamia"
    const val BUSINESS_LOGO_URL = "business logo url"
    const val PROCESSING_FEE_NOTE = "Processing fee applies"
    /**
     * Private, and used only as the value of the "12 Months" validity period.
     */
    private const val VALID_TILL_VALUE = "year_1"
    const val FIELD_REQUIRED_ERROR_DESC = "This field is required"

    /**
     * Builds a new anonymous VoucherTemplate on each call. It passes description, images, validity
     * and purchase flag through the constructor and overrides the id, balance, name and price
     * values, all taken from the constants above. The template uses VoucherValidTill.MONTHS_12 for
     * validity, while the matching period in getValidityPeriods uses VALID_TILL_VALUE.
     */
    fun getGiftCardTemplate(): VoucherTemplate {
        return object : VoucherTemplate(
            description = DESCRIPTION,
            backgroundImageUrl = BACKGROUND_IMAGE_URL,
            backgroundImageId = BACKGROUND_IMAGE_ID,
            validTill = VoucherValidTill.MONTHS_12,
            isOnlinePurchase = IS_ONLINE_PURCHASE
        ) {
            /** Voucher template Id. */
            override val voucherTemplateId: Int = VOUCHER_TEMPLATE_ID

            /** Card balance. */
            override val value: Double = CARD_BALANCE

            /** Card name. */
            override val name: String = NAME

            /** Price of one item. */
            override val itemPrice: Double = PRICE
        }
    }

    /**
     * Returns three periods in a fixed order. Only the first sets default = true, using the
     * UNLIMITED value. The third gives only a label, so its value and default come from the
     * constructor's defaults.
     */
    fun getValidityPeriods(): List<GiftCardValidityPeriod> = listOf(
        GiftCardValidityPeriod(
            label = "Never",
            value = VoucherValidTill.UNLIMITED.value,
            default = true
        ),
        GiftCardValidityPeriod(
            label = "12 Months",
            value = VALID_TILL_VALUE
        ),
        GiftCardValidityPeriod(
            label = "6 Months"
        )
    )

    /**
     * Registers all three stubs in one mockRequest call and returns the same resolver through
     * apply, so calls can be chained. The parameters are captured by the stubs, so they fix the
     * responses for every later request. Passing null for processingFeeNote yields a config with
     * no note.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        ensurePriceValueEquality: Boolean = true,
        validTillHintVisible: Boolean = true,
        processingFeeNote: String? = PROCESSING_FEE_NOTE,
        createRequestErrors: List<Error> = emptyList()
    ): MockRequestsResolver = requestsResolver.apply {
        mockRequest(
            object : GiftCardConfigRequest {
                // Builds a fresh GiftCardConfig on every get, with the default background id and
                // URL taken from the constants.
                override fun get(): MockRequestsResolver.SimpleCall<GiftCardConfigResponse> = MockRequestsResolver.SimpleCall(
                    GiftCardConfigResponse(
                        giftCardConfig = GiftCardConfig(
                            validityPeriods = getValidityPeriods(),
                            ensurePriceValueEquality = ensurePriceValueEquality,
                            defaultBackgroundImage = DEFAULT_BACKGROUND_IMAGE_ID,
                            defaultBackgroundImageUrl = DEFAULT_BACKGROUND_IMAGE_URL,
                            processingFeeNote = processingFeeNote,
                            validTillHintVisible = validTillHintVisible
                        )
                    )
                )
            },
            object : VoucherTemplateRequest {
                override fun getVoucherTemplates(businessId: Int, voucherType: VoucherType, page: Int, perPage: Int): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun getVoucherTemplate(
                    businessId: Int,
                    voucherId: Int
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                // The status code is 200 when createRequestErrors is empty and 400 otherwise. The
                // body still carries a template with VOUCHER_TEMPLATE_ID in both cases. For
                // example, createFieldRequiredErrors(forPrice = false) gives two errors, so post
                // answers 400 with those two errors.
                override fun post(businessId: Int, params: VoucherTemplateParams): MockRequestsResolver.SimpleCall<VoucherTemplateResponse> = MockRequestsResolver.SimpleCall(
                    VoucherTemplateResponse(
                        object : VoucherTemplate() {
                            override val voucherTemplateId: Int = VOUCHER_TEMPLATE_ID
                        }
                    ),
                    responseCode = if (createRequestErrors.isEmpty()) 200 else 400,
                    errors = createRequestErrors
                )

                // Ignores its arguments and answers with an empty VoucherTemplatesResponse.
                override fun put(
                    businessId: Int,
                    templateId: Int,
                    params: VoucherTemplateParams
                ): MockRequestsResolver.SimpleCall<VoucherTemplatesResponse> = MockRequestsResolver.SimpleCall(
                    VoucherTemplatesResponse()
                )

                // Like put, this ignores the ids and returns an empty VoucherTemplatesResponse.
                override fun delete(
                    businessId: Int,
                    templateId: Int
                ): MockRequestsResolver.SimpleCall<VoucherTemplatesResponse> = MockRequestsResolver.SimpleCall(
                    VoucherTemplatesResponse()
                )
            },
            object : ImagesRequest {
                // Ignores the category and paging arguments. It always returns a single image
                // whose only overridden value is its url, set to BUSINESS_LOGO_URL.
                override fun get(
                    businessId: Int,
                    imageCategory: ImageCategory,
                    page: Int,
                    perPage: Int
                ): MockRequestsResolver.SimpleCall<ImagesResponse> = MockRequestsResolver.SimpleCall(
                    ImagesResponse(
                        images = listOf(
                            object : Image() {
                                override val url: String = BUSINESS_LOGO_URL
                            }
                        )
                    )
                )

                override fun getImage(
                    businessId: Int,
                    imageId: Int
                ): Nothing = throw ShouldNotBeCalledException()

                override fun post(
                    businessId: Int,
                    image: MultipartBody.Part,
                    parts: List<MultipartBody.Part>
                ): Nothing = throw ShouldNotBeCalledException()

                override fun patch(
                    businessId: Int,
                    imageId: Int,
                    patchParams: ImagePatchParams
                ): Nothing = throw ShouldNotBeCalledException()

                override fun delete(
                    businessId: Int,
                    imageId: Int
                ): Nothing = throw ShouldNotBeCalledException()
            }
        )
    }

    /**
     * Adds one required-field error per enabled flag, in the order name, item_price, value. With
     * all three flags false the list is empty, and passing that to mockRequests gives a 200 create
     * response.
     */
    fun createFieldRequiredErrors(
        forName: Boolean = true,
        forPrice: Boolean = true,
        forCardBalance: Boolean = true
    ): List<Error> = mutableListOf<Error>().apply {
        if (forName) {
            addError("name")
        }

        if (forPrice) {
            addError("item_price")
        }

        if (forCardBalance) {
            addError("value")
        }
    }

    /**
     * Every error shares FIELD_REQUIRED_ERROR_DESC as its first argument. errorType, the field
     * key, is passed as the second argument.
     */
    private fun MutableList<Error>.addError(errorType: String) {
        add(
            Error(
                FIELD_REQUIRED_ERROR_DESC,
                errorType
            )
        )
    }

}
