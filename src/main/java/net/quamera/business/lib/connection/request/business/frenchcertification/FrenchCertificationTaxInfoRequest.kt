/*
 * Exposes one Retrofit PUT that sends FrenchCertificationTaxInfoParams as the body to the
 * business's invoicing seller path, outside the nf525 prefix, and expects an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.frenchcertification

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationTaxInfoParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface FrenchCertificationTaxInfoRequest {

    @PUT("me/businesses/{id}/invoicing/seller/")
    fun put(
        @Path("id") id: Int,
        @Body frenchCertificationTaxInfoParams: FrenchCertificationTaxInfoParams
    ): Call<EmptyResponse>
}
