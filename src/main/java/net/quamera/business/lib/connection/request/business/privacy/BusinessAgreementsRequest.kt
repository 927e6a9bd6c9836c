/*
 * Retrofit endpoints to read a business's agreements, read agreements with no business id, and
 * replace a business's agreements.
 */
package net.quamera.business.lib.connection.request.business.privacy

import net.quamera.business.lib.connection.response.business.AgreementsResponse
import net.quamera.business.lib.data.business.BusinessAgreements
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface BusinessAgreementsRequest {
    @GET("me/businesses/{id}/agreements/")
    fun get(@Path("id") businessId: Int): Call<AgreementsResponse>

    /**
     * This path has no business id, so it can be called before one is known.
     */
    @GET("me/businesses/business_agreements/")
    fun getWithoutBusiness(): Call<AgreementsResponse>

    /**
     * PUT sends the whole BusinessAgreements as the body and returns the same response type as
     * get.
     */
    @PUT("me/businesses/{id}/agreements/")
    fun put(
        @Path("id") businessId: Int,
        @Body businessAgreements: BusinessAgreements
    ): Call<AgreementsResponse>
}
