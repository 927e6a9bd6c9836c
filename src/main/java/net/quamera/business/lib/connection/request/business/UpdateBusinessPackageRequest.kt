/*
 * Declares a Retrofit PUT that moves a business to another package and returns an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.BusinessPackage
import retrofit2.Call
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Request to update business package
 */
interface UpdateBusinessPackageRequest {
    /**
     * The package goes into the URL path as text through Retrofit's string conversion, which is
     * toString() unless a converter is registered.
     */
    @PUT("me/businesses/{id}/change_package/{business_package}/")
    fun put(@Path("id") businessId: Int, @Path("business_package") businessPackage: BusinessPackage): Call<EmptyResponse>
}
