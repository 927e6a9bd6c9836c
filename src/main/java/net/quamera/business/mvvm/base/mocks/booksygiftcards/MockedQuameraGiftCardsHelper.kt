/*
 * Adds a resolver extension that fakes the gift-cards walkthrough endpoints. getViewed returns an
 * optional fixed appointment id and postCompleted returns an empty body, each with a status chosen
 * from its own error flag. The function returns the same resolver, so several mocks can be chained
 * in one expression.
 */
package net.quamera.business.mvvm.base.mocks.booksygiftcards

import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsWalkthroughRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsWalkthroughResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.booksygiftcards.QuameraGiftCardsWalkthroughParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

import retrofit2.Call

object MockedQuameraGiftCardsHelper {

    fun MockRequestsResolver.mockQuameraGiftCardsWalkthrough(
            withAppointmentId: Boolean = true,
            withViewedError: Boolean = false,
            withCompletedError: Boolean = false,
    ): MockRequestsResolver {

        mockRequest(object : QuameraGiftCardsWalkthroughRequest {
            // businessId and userId are not read. When withAppointmentId is false, takeIf yields
            // null and the response carries no appointment id; when it is true, the id is 159.
            override fun getViewed(
                    businessId: Int, userId: Int
            ): Call<QuameraGiftCardsWalkthroughResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = QuameraGiftCardsWalkthroughResponse(
                        appointmentId = WALKTHROUGH_APPOINTMENT_ID.takeIf { withAppointmentId },
                    ),
                    responseCode = HttpStatusUtils.getStatus(withViewedError),
                )
            }

            // params is not read; the call only reports success or failure according to
            // withCompletedError.
            override fun postCompleted(
                    businessId: Int, params: QuameraGiftCardsWalkthroughParams
            ): Call<EmptyResponse> {
                return MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(withCompletedError),
                )
            }
        })
        return this
    }

    /**
     * Public, so callers can match the id that getViewed returns.
     */
    const val WALKTHROUGH_APPOINTMENT_ID = 159
}
