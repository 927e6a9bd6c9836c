/*
 * Stands in for the referral network layer with no real HTTP. Asking for the
 * GetReferralDetailsRequest endpoint yields an object whose calls build canned
 * ReferralDetailsResponse values. resolveRequest runs such a call on the calling thread and hands
 * the body, or an error BaseResponse, to the callback. The business id passed to get picks the
 * case from the companion constants.
 */
package net.quamera.business.viewmodels.mock

import net.quamera.business.lib.connection.request.business.referral.GetReferralDetailsRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.referral.ReferralDetailsResponse
import net.quamera.business.lib.data.business.referral.ReferralDetails
import net.quamera.business.lib.data.business.referral.ReferralInvited
import net.quamera.business.lib.data.business.referral.ReferralInvitedStatus
import net.quamera.business.viewmodels.ReferralViewModel

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MockReferralRequestsResolver : ReferralViewModel.RequestsResolver {

    companion object {
        /**
         * Business ids that select mock cases: -1 is caught in execute before any body is built,
         * and the others are matched in getProperMockResponse.
         */
        const val ERROR_REQUEST = -1
        const val ERROR_EMPTY_LIST_INITIAL_DETAILS_WITHOUT_CODE_AND_SHARE_TEXT = -2
        const val EMPTY_LIST_INITIAL_DETAILS = 0
        const val NOT_EMPTY_LIST_PROPER_DETAILS = 1
        const val NOT_EMPTY_LIST_PROPER_DETAILS_WITHOUT_PENDING = 2
    }

    /**
     * Only GetReferralDetailsRequest is served, and the cast to T pairs that class with its
     * matching object; any other class throws IllegalArgumentException.
     */
    override fun <T : Any?> getRequestEndpoint(requestEndpointClass: Class<T>): T = when (requestEndpointClass) {

        GetReferralDetailsRequest::class.java -> {
            object : GetReferralDetailsRequest {
                override fun get(businessId: Int): Call<ReferralDetailsResponse> = CallForReferralDetailsResponse(businessId)
            } as T
        }

        else -> throw IllegalArgumentException("Unknown endpoint class: ${requestEndpointClass.simpleName}")
    }

    /**
     * Runs synchronously, so the callback fires before this method returns. For example, id -1
     * gives a 500 response with a null body, so the callback receives BaseResponse(500,
     * Exception("unknown_error")).
     */
    override fun resolveRequest(request: Call<out BaseResponse?>, callback: (response: BaseResponse?) -> Unit) {

        val callResponse = request.execute()

        val response = callResponse.body()

        if (response != null) {
            callback(response)
        } else {
            callback(BaseResponse(callResponse.code(), Exception(callResponse.errorBody()?.string())))
        }
    }

    /**
     * A minimal Retrofit Call whose result depends only on businessId, where only execute yields a
     * response; cancel, clone, enqueue and request do not.
     */
    private abstract class BaseCallResponse<T>(protected val businessId: Int) : Call<T> {

        /**
         * Checked before the case lookup, so ERROR_REQUEST never reaches getProperMockResponse.
         */
        override fun execute(): Response<T> = if (businessId == ERROR_REQUEST) {
            Response.error(500, ResponseBody.create(MediaType.get("application/json"), "unknown_error"))
        } else {
            Response.success(getProperMockResponse())
        }

        protected abstract fun getProperMockResponse(): T

        override fun clone(): Call<T> = throw Exception("Unimplemented")

        override fun isCanceled(): Boolean = false

        override fun isExecuted(): Boolean = false

        override fun cancel() {
        }

        override fun request(): Request = throw Exception("Unimplemented")

        /**
         * Does nothing, so a Callback passed here is never invoked, and resolveRequest goes
         * through execute instead.
         */
        override fun enqueue(callback: Callback<T>): Unit {
        }
    }

    private class CallForReferralDetailsResponse(businessId: Int) : BaseCallResponse<ReferralDetailsResponse>(businessId) {

        /**
         * Pairs an invitee list with details; any id without its own branch, such as 1 or 7, gets
         * the same data as NOT_EMPTY_LIST_PROPER_DETAILS.
         */
        override fun getProperMockResponse(): ReferralDetailsResponse = when (businessId) {

            // An empty list with a null code, SMS text and email title, for testing how missing
            // share data is handled.
            ERROR_EMPTY_LIST_INITIAL_DETAILS_WITHOUT_CODE_AND_SHARE_TEXT -> ReferralDetailsResponse(
                    referralToList = emptyList(),
                    details = getInitialDetailsWithoutReferralCodeAndShareText()
            )


            EMPTY_LIST_INITIAL_DETAILS -> {
                ReferralDetailsResponse(
                        referralToList = emptyList(),
                        details = getInitialDetails()
                )
            }

            NOT_EMPTY_LIST_PROPER_DETAILS -> {
                ReferralDetailsResponse(
                        referralToList = getNotEmptyList(),
                        details = getFilledInitialDetails()
                )
            }

            NOT_EMPTY_LIST_PROPER_DETAILS_WITHOUT_PENDING -> {
                ReferralDetailsResponse(
                        referralToList = getNotEmptyList(),
                        details = getFilledInitialDetailsWithoutPending()
                )
            }

            else -> ReferralDetailsResponse(
                    referralToList = getNotEmptyList(),
                    details = getFilledInitialDetails()
            )

        }

        /**
         * Four invitees with statuses INVITED, REWARDED, PENDING_REWARD and INVITED, matching the
         * invitedCounter of 4 in the filled details.
         */
        private fun getNotEmptyList(): List<ReferralInvited> = listOf(
                ReferralInvited("business_1",
                        "2019-01-01",
                        ReferralInvitedStatus.INVITED,
                        null, null),
                ReferralInvited("business_2",
                        "2019-01-02",
                        ReferralInvitedStatus.REWARDED,
                        null, null),
                ReferralInvited("business_3",
                        "2019-01-03",
                        ReferralInvitedStatus.PENDING_REWARD,
                        null, null),
                ReferralInvited("business_4",
                        "2019-01-04",
                        ReferralInvitedStatus.INVITED,
                        null, null)
        )

        /**
         * Zero counters and rewards, but with a code and share texts present.
         */
        private fun getInitialDetails(): ReferralDetails = ReferralDetails(
                invitedCounter = 0,
                earnedReward = 0.0,
                pendingReward = 0.0,
                code = "BARBER_CODE",
                smsMessage = "Test sms text 1",
                emailTitle = "Test subject"
        )

        /**
         * Filled totals of 60.0 earned and 20.0 pending across the four invitees.
         */
        private fun getFilledInitialDetails(): ReferralDetails = ReferralDetails(
                invitedCounter = 4,
                earnedReward = 60.0,
                pendingReward = 20.0,
                code = "BARBER_CODE",
                smsMessage = "Test sms text 2",
                emailTitle = "Test subject"
        )

        /**
         * The same as the filled details except that pendingReward is 0.0, while the list still
         * holds a PENDING_REWARD entry.
         */
        private fun getFilledInitialDetailsWithoutPending(): ReferralDetails = ReferralDetails(
                invitedCounter = 4,
                earnedReward = 60.0,
                pendingReward = 0.0,
                code = "BARBER_CODE",
                smsMessage = "Test sms text 2",
                emailTitle = "Test subject"
        )

        private fun getInitialDetailsWithoutReferralCodeAndShareText(): ReferralDetails = ReferralDetails(
                invitedCounter = 0,
                earnedReward = 0.0,
                pendingReward = 0.0,
                code = null,
                smsMessage = null,
                emailTitle = null
        )
    }
}
