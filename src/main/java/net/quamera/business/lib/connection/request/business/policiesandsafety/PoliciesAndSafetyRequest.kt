/*
 * Reads and replaces a business's categorised safety rules at a single URL, and both calls return
 * PoliciesAndSafetyResponse.
 */
package net.quamera.business.lib.connection.request.business.policiesandsafety

import net.quamera.business.lib.connection.response.business.policiesandsafety.PoliciesAndSafetyResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PoliciesAndSafetyRequest {

    @GET("me/businesses/{businessId}/categorised_safety_rules/")
    fun get(
            @Path("businessId") businessId: Int
    ): Call<PoliciesAndSafetyResponse>

    @PUT("me/businesses/{businessId}/categorised_safety_rules/")
    fun put(
            @Path("businessId") businessId: Int,
            @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Call<PoliciesAndSafetyResponse>

}
