/*
 * Retrofit call that reads a business's nf525 settings into FrenchCertificationSettingsResponse
 * from the same package.
 */
package net.quamera.business.lib.connection.request.business.frenchcertification

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface FrenchCertificationSettingsRequest {
    @GET("me/businesses/{id}/nf525/settings/")
    fun get(
            @Path("id") id: Int
    ): Call<FrenchCertificationSettingsResponse>

}
