/*
 * Provides two resolver extensions that fake the gift-cards information and status endpoints with
 * fixed data. The about mock builds one response from the constants below. Each of the three quote
 * fields can be set to null through its own flag, and withApiError only changes the status code
 * returned by HttpStatusUtils.getStatus. The status mock returns whatever status the caller passes
 * in. Both extensions return the resolver they extend, so they can be chained with other mocks
 * such as the walkthrough helper.
 */
package net.quamera.business.mvvm.base.mocks.booksygiftcards

import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsAboutRequest
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsAboutResponse
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsExample
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsQuote
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object QuameraGiftCardsAboutMocked {

    /**
     * Each quote flag nulls one field on its own through takeIf, so partial quotes can be
     * produced, for example text without an author. Every other field is always filled.
     */
    fun MockRequestsResolver.mockAboutQuameraGiftCardsRequest(withQuoteText: Boolean = true,
                                                             withQuoteAuthor: Boolean = true,
                                                             withQuoteBusinessName: Boolean = true,
                                                             withApiError: Boolean = false): MockRequestsResolver {

        mockRequest(object : QuameraGiftCardsAboutRequest {
            // get takes no parameters, so every caller gets the same response.
            override fun get(): MockRequestsResolver.SimpleCall<QuameraGiftCardsAboutResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = QuameraGiftCardsAboutResponse(
                        youtubeId = YOUTUBE_VIDEO_ID,
                        faqUrl = FAQ_URL,
                        quote = QuameraGiftCardsQuote(
                            text = QUOTE_TEXT.takeIf { withQuoteText },
                            author = QUOTE_AUTHOR.takeIf { withQuoteAuthor },
                            businessName = QUOTE_BUSINESS_NAME.takeIf { withQuoteBusinessName },
                        ),
                        commissionInfo = COMMISSION_INFO,
                        commissionWithBoostInfo = COMMISSION_INFO_FOR_BOOST,
                        example = QuameraGiftCardsExample(
                            appointmentValue = EXAMPLE_APPOINTMENT_VALUE,
                            giftCardValue = EXAMPLE_GIFT_CARD_VALUE,
                            processingFee = EXAMPLE_PROCESSING_FEE,
                            summary = EXAMPLE_SUMMARY,
                            youReceive = EXAMPLE_YOU_RECEIVE,
                        ),
                    ),
                    responseCode = HttpStatusUtils.getStatus(withError = withApiError),
                )
            }
        })

        return this
    }

    /**
     * status is returned unchanged in the response, and withApiError only sets the response code.
     */
    fun MockRequestsResolver.mockQuameraGiftCardsStatusRequest(status: QuameraGiftCardsStatus,
                                                              withApiError: Boolean = false): MockRequestsResolver {
        mockRequest(object : QuameraGiftCardsStatusRequest {
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<QuameraGiftCardsStatusResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = QuameraGiftCardsStatusResponse(
                        status = status,
                    ),
                    responseCode = HttpStatusUtils.getStatus(withError = withApiError),
                )
            }
        })

        return this
    }

    /**
     * These constants are public, so the values shown on screen can be compared with the mocked
     * ones.
     */
    const val YOUTUBE_VIDEO_ID = "5219misa521as"
    const val FAQ_URL = "faq.example"
    /**
     * Each of the three quote constants can be dropped to null separately through the flags of
     * mockAboutQuameraGiftCardsRequest.
     */
    const val QUOTE_TEXT = "To jest strzał w dziesiątkę - produkt, który może być wykorzystany przez pracodawców jako " +
            "benefit dla pracowników. Spodziewam się, że zdobędziemy około 20-30% klientów więcej dzięki tej karcie, " +
            "a sprzedaż usług w naszej branży ogółem zwiększy się"
    const val QUOTE_AUTHOR = "Jan Nowak"
    const val QUOTE_BUSINESS_NAME = "Salon Przykładowy"
    /**
     * Both commission strings are always sent, in commissionInfo and commissionWithBoostInfo.
     */
    const val COMMISSION_INFO = "3% of the redeemed Gift Card value"
    const val COMMISSION_INFO_FOR_BOOST =
        "For Boost appointments, we will only charge a Boost commission fee and the 3% Gift Card processing fee will not be charged."

    /**
     * The example strings agree with each other: 3% of the 60.00 zł gift-card part is 1.80 zł, and
     * 60.00 − 1.80 leaves 58.20 zł, which matches EXAMPLE_YOU_RECEIVE. The 100.00 zł appointment
     * value does not enter this sum.
     */
    const val EXAMPLE_APPOINTMENT_VALUE = "100.00 zł"
    const val EXAMPLE_GIFT_CARD_VALUE = "60.00 zł"
    /**
     * These are display text rather than numbers, so changing one amount means editing the
     * matching summary strings by hand to keep them consistent.
     */
    const val EXAMPLE_PROCESSING_FEE = "3% * 60.00 zł = 1.80 zł"
    const val EXAMPLE_SUMMARY = "60.00 zł - 1.80 zł = 58.20 zł"
    const val EXAMPLE_YOU_RECEIVE = "58.20 zł"
}
