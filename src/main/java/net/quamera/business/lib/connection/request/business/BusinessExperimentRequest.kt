/*
 * Declares a Retrofit call that reads a business's variant of a named experiment.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.utils.ExperimentResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BusinessExperimentRequest {

    /**
     * For example, businessId 7 and experimentName "a" request
     * me/businesses/7/experiment_variant/a/.
     */
    @GET("me/businesses/{id}/experiment_variant/{experiment_name}/")
    fun get(@Path("id") businessId: Int, @Path("experiment_name") experimentName: String): Call<ExperimentResponse>

}
