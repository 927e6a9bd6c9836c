/*
 * Declares a Retrofit PUT that replaces the label of one Stripe reader belonging to a business.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.ReaderLabel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface StripeLabelUpdateRequest {

    /**
     * readerId is a String that Retrofit URL-encodes into the path. The reply maps to
     * EmptyResponse, so only success or failure matters.
     */
    @PUT("me/businesses/{business_id}/stripe/reader/{reader_id}/label/")
    fun put(@Path("business_id") businessId: Int, @Path("reader_id") readerId: String, @Body label: ReaderLabel): Call<EmptyResponse>

}
