/*
 * Creates a business by posting BusinessDetailsParams to the collection endpoint, which needs no
 * id. The response holds the new business's details.
 */
package net.quamera.business.lib.connection.request.business.details

import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessDetailsParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateBusinessRequest {

    @POST("me/businesses/")
    fun post(
        @Body businessDetailsParams: BusinessDetailsParams
    ): Call<BusinessDetailsResponse>
}
