/*
 * Declares Retrofit calls for walkthroughs. They report a completed step and get the next step's
 * data back, ask which walkthrough is available for a business, and fetch digital-flyer details
 * for a walkthrough type. Each reply is wrapped in BaseDataResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.BaseDataResponse
import net.quamera.business.lib.data.walkthrough.WalkthroughAvailable
import net.quamera.business.lib.data.walkthrough.WalkthroughCompletedStepParams
import net.quamera.business.lib.data.walkthrough.WalkthroughDigitalFlyerDetails
import net.quamera.business.lib.data.walkthrough.WalkthroughNextStepData
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit does not act on this Microservice annotation itself; it only tags the interface with
 * the WALKTHROUGH type.
 */
@Microservice(MicroserviceType.WALKTHROUGH)
interface WalkthroughRequest {

    /**
     * The business id fills the path segment, and the body describes the step that was finished.
     */
    @POST("walkthroughs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{id}/step_completed/")
    fun stepCompleted(
        @Path("id") businessId: Int,
        @Body params: WalkthroughCompletedStepParams,
    ): Call<BaseDataResponse<WalkthroughNextStepData>>

    /**
     * Retrofit leaves a null query value out of the URL, so walkthrough_internal_name is sent only
     * when given, while skip_visibility_constraint is always sent, false by default.
     */
    @GET("walkthroughs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{id}/available_walkthrough/")
    fun getAvailableWalkthrough(
        @Path("id") businessId: Int,
        @Query("skip_visibility_constraint") skipVisibilityConstraint: Boolean = false,
        @Query("walkthrough_internal_name") walkthroughInternalName: WalkthroughType? = null,
    ): Call<BaseDataResponse<WalkthroughAvailable>>

    /**
     * Unlike the other two calls, this path has no business id, and the walkthrough type is
     * required.
     */
    @GET("digital_flyers/details/")
    fun getDigitalFlyer(
        @Query("walkthrough_internal_name") walkthroughInternalName: WalkthroughType,
    ): Call<BaseDataResponse<WalkthroughDigitalFlyerDetails>>
}
