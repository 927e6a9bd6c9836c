/*
 * Fetches the feature status for one business, addressed only by the business id in the path.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BusinessFeaturesStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BusinessFeaturesStatusRequest {

    @GET("me/businesses/{id}/features_status/")
    fun get(@Path("id") businessId: Int): Call<BusinessFeaturesStatusResponse>
}
