/*
 * Polls API for a business: getList fetches the polls of one group, get fetches a single poll by
 * name, and postAnswer submits answer params. The two reads use the v3 routes, while answers are
 * posted to the v2 route.
 */
package net.quamera.business.lib.connection.request.business.polls

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.polls.PollsResponse
import net.quamera.business.lib.data.polls.Poll
import net.quamera.business.lib.data.polls.PollParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PollsRequest {

    /**
     * groupName is non-null, so every list request carries a group_name query parameter.
     */
    @GET("me/businesses/{id}/v3/polls/")
    fun getList(
        @Path("id") businessId: Int,
        @Query("group_name") groupName: String
    ): Call<PollsResponse>

    /**
     * Retrofit URL-encodes the name before it replaces the path segment. The reply is parsed
     * straight into a Poll, not into a wrapper response.
     */
    @GET("me/businesses/{id}/v3/polls/{name}/")
    fun get(
        @Path("id") businessId: Int,
        @Path("name") name: String
    ): Call<Poll>

    @POST("me/businesses/{id}/v2/poll/")
    fun postAnswer(
        @Path("id") businessId: Int,
        @Body pollParams: PollParams
    ): Call<EmptyResponse>


    /**
     * String constants that can be passed as the groupName query or the name path argument.
     * Because they are const vals, they are copied into callers at compile time, so changing a
     * value requires rebuilding its callers.
     */
    companion object {
        const val BOOST_CLAIM = "boost_claim"
        const val BOOST_CHURN = "boost_churn"

        const val GROUP_REGISTRATION = "registration"
        const val REGISTRATION_BUSINESS_FOCUS = "registration_business_focus"
        const val REGISTRATION_BOOKING_ADVANCE = "registration_booking_advance"
        const val REGISTRATION_NUMBER_OF_STAFFERS = "registration_number_of_staffers"
        const val REGISTRATION_NUMBER_OF_APPOINTMENTS = "registration_number_of_appointments"
        const val REGISTRATION_OTHER_APPS = "registration_other_apps"
        const val REGISTRATION_GOALS = "registration_goals"
    }
}
