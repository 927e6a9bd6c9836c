/*
 * Declares Retrofit calls for a business's walkthroughs: find which walkthrough is available,
 * fetch a digital flyer's details, and report a finished step to get the next one. The interface
 * carries the WALKTHROUGH microservice type through the runtime-readable Microservice annotation,
 * and each reply is wrapped in BaseDataResponse.
 */
package net.quamera.business.lib.connection.request.business.walkthrough

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.BaseDataResponse
import net.quamera.business.lib.data.walkthrough.WalkthroughAvailableData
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

@Microservice(microserviceType = MicroserviceType.WALKTHROUGH)
interface WalkthroughRequest {

    /**
     * The path keeps the literal REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH segment;
     * walkthroughInternalName defaults to null, and Retrofit then omits that query parameter.
     */
    @GET("walkthroughs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{id}/available_walkthrough/v2/")
    fun getAvailableWalkthrough(
        @Path("id") businessId: Int,
        @Query("walkthrough_internal_name") walkthroughInternalName: WalkthroughType? = null

    ) : Call<BaseDataResponse<WalkthroughAvailableData>>

    @GET("digital_flyers/details/")
    fun getDigitalFlyer(
        @Query("walkthrough_internal_name") walkthroughInternalName: WalkthroughType
    ) : Call<BaseDataResponse<WalkthroughDigitalFlyerDetails>>

    /**
     * Posts the completed step as the body and returns data for the next step.
     */
    @POST("walkthroughs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{id}/step_completed/")
    fun postStepCompleted(
        @Path("id") businessId: Int,
        @Body params: WalkthroughCompletedStepParams
    ) : Call<BaseDataResponse<WalkthroughNextStepData>>
}
