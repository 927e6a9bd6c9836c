/*
 * Fetches one page of a customer's custom forms for a business. The page and per_page values are
 * passed through unchanged, so the caller drives paging.
 */
package net.quamera.business.lib.connection.request.business.customforms

import net.quamera.business.lib.connection.response.business.consentforms.CustomFormsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetCustomFormsRequest {

    @GET("me/businesses/{id}/consents/")
    fun get(
        @Path("id") id: Int,
        @Query("customer") customerId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<CustomFormsResponse>
}
