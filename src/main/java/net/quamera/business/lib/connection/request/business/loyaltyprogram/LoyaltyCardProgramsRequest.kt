/*
 * Declares Retrofit calls for a business's loyalty card programs on the LOYALTY microservice, all
 * exchanging LoyaltyCardProgramStamp: fetch one by id or the current one, update one by id, and
 * create one through the stamp path.
 */
package net.quamera.business.lib.connection.request.business.loyaltyprogram

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.LOYALTY)
interface LoyaltyCardProgramsRequest {

    @GET("loyalty-card-programs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/{id}/")
    fun getById(@Path("business_id") businessId: Int,
                @Path("id") programId: String):Call<LoyaltyCardProgramStamp>

    /**
     * Fetches without knowing an id; the fixed segment "current" takes the place {id} holds in
     * getById.
     */
    @GET("loyalty-card-programs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/current/")
    fun getCurrent(@Path("business_id") businessId: Int): Call<LoyaltyCardProgramStamp>

    @PATCH("loyalty-card-programs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/{id}/")
    fun patch(@Path("business_id") businessId: Int,
              @Path("id") id: String,
              @Body program: LoyaltyCardProgramStamp): Call<LoyaltyCardProgramStamp>

    /**
     * Creates under the fixed stamp segment with no id in the path, unlike patch, and the response
     * body comes back as a LoyaltyCardProgramStamp.
     */
    @POST("loyalty-card-programs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/stamp/")
    fun postStamp(@Path("business_id") businessId: Int,
                  @Body program: LoyaltyCardProgramStamp): Call<LoyaltyCardProgramStamp>
}
