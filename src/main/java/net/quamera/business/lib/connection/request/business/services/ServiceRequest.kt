/*
 * Reads, creates, updates, reorders and deletes a business's services, and assigns a treatment to
 * a service. Single-service calls add a service id under me/businesses/{id}/services/, while post,
 * putReorder and postAssignTreatment act on the collection. The Int flags go out as plain numbers
 * in the query string.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceResponse
import net.quamera.business.lib.data.business.ServiceAssignTreatmentParams
import net.quamera.business.lib.data.business.ServiceOrdering
import net.quamera.business.lib.data.business.ServiceParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceRequest {
    @GET("me/businesses/{id}/services/{service_id}/")
    fun get(
            @Path("id") businessId: Int,
            @Path("service_id") serviceId: Int): Call<ServiceResponse>

    /**
     * Query parameters follow the declared order. Example: put(3, 7, 0, 0, 1, 1, params) sends PUT
     * me/businesses/3/services/7/?skip_extra_validation=0&skip_combo_validation=0&use_variants_staffers=1&use_service_type=1.
     */
    @PUT("me/businesses/{id}/services/{service_id}/")
    fun put(
        @Path("id") businessId: Int,
        @Path("service_id") serviceId: Int,
        @Query("skip_extra_validation") skipExtraValidation: Int,
        @Query("skip_combo_validation") skipComboValidation: Int,
        @Query("use_variants_staffers") useVariantsStaffers: Int,
        @Query("use_service_type") useServiceType: Int,
        @Body serviceParams: ServiceParams
    ): Call<ServiceResponse>

    /**
     * Carries the two skip flags of put but neither the variants flag nor the service-type flag.
     */
    @DELETE("me/businesses/{id}/services/{service_id}/")
    fun delete(
        @Path("id") businessId: Int,
        @Path("service_id") serviceId: Int,
        @Query("skip_extra_validation") skipExtraValidation: Int,
        @Query("skip_combo_validation") skipComboValidation: Int
    ): Call<EmptyResponse>

    /**
     * Takes the two use_ flags of put but neither skip flag.
     */
    @POST("me/businesses/{id}/services/")
    fun post(
        @Path("id") businessId: Int,
        @Query("use_variants_staffers") useVariantsStaffers: Int,
        @Query("use_service_type") useServiceType: Int,
        @Body serviceParams: ServiceParams
    ): Call<ServiceResponse>

    /**
     * Follows the same PUT-on-collection reorder as ServiceCategoriesRequest.putReorder, with
     * use_objects=true fixed and a ServiceOrdering body.
     */
    @PUT("me/businesses/{id}/services/?use_objects=true")
    fun putReorder(
            @Path("id") businessId: Int,
            @Body serviceOrdering: ServiceOrdering): Call<EmptyResponse>

    @POST("me/businesses/{id}/services/assign_treatment/")
    fun postAssignTreatment(
            @Path("id") businessId: Int,
            @Body params: ServiceAssignTreatmentParams): Call<ServiceResponse>
}
