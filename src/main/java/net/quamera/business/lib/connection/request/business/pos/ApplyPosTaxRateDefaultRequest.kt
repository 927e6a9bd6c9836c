/*
 * Asks the server to apply the default tax rate to one type of POS object. Retrofit's string
 * conversion turns the enum into the path segment, and no body is sent.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.pos.PosTaxObjectType

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ApplyPosTaxRateDefaultRequest {

    @POST("me/businesses/{id}/pos/apply_tax_rate/{object_type}/")
    fun post(
        @Path("id") businessId: Int,
        @Path("object_type") type: PosTaxObjectType,
    ): Call<EmptyResponse>
}
