/*
 * Declares calls to the experiment service that read and update the variant assigned to a relation
 * id. Unlike the business requests, neither path carries a business id.
 */
package net.quamera.business.lib.connection.request.utils

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.utils.ExperimentResponse
import net.quamera.business.lib.data.utils.ExperimentExtraData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The annotation tags these calls with the UTILS microservice type.
 */
@Microservice(microserviceType = MicroserviceType.UTILS)
interface ExperimentRequest {

    @GET("experiment/{experiment_name}/experiment_variant/{relation_id}/")
    fun get(
        @Path("experiment_name") experimentName: String,
        @Path("relation_id") relationId: String): Call<ExperimentResponse>

    /**
     * Uses the same path as the GET, sends ExperimentExtraData as the body and answers with the
     * same ExperimentResponse.
     */
    @PUT("experiment/{experiment_name}/experiment_variant/{relation_id}/")
    fun put(@Path("experiment_name") experimentName: String, @Path("relation_id") relationId: String, @Body experimentExtraData: ExperimentExtraData): Call<ExperimentResponse>

}
