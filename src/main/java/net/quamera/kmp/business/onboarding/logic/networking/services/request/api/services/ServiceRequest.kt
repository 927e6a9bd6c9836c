/*
 * Declares calls that create, update and delete a business's services. Create and update send a
 * ServiceParams body and return the saved service in BaseResponse<ServiceResponse>, while delete
 * sends no body and returns an EmptyResponse wrapper. Every Int query value is non-nullable and
 * goes out as a plain number.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.PUT
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceResponse

interface ServiceRequest {

    /**
     * Updates the service named by both path ids and sends all four Int options; for example
     * skipExtraValidation 1 becomes skip_extra_validation=1.
     */
    @PUT("me/businesses/{id}/services/{service_id}/")
    suspend fun put(
        @Path("id") businessId: Int,
        @Path("service_id") serviceId: Int,
        @Query("skip_extra_validation") skipExtraValidation: Int,
        @Query("skip_combo_validation") skipComboValidation: Int,
        @Query("use_variants_staffers") useVariantsStaffers: Int,
        @Query("use_service_type") useServiceType: Int,
        @Body serviceParams: ServiceParams
    ): BaseResponse<ServiceResponse>

    /**
     * Creates a service, so there is no service id yet, and only the variant-staffer and
     * service-type options are sent, not the skip-validation ones.
     */
    @POST("me/businesses/{id}/services/")
    suspend fun post(
        @Path("id") businessId: Int,
        @Query("use_variants_staffers") useVariantsStaffers: Int,
        @Query("use_service_type") useServiceType: Int,
        @Body serviceParams: ServiceParams
    ): BaseResponse<ServiceResponse>

    /**
     * Takes the same two skip-validation options as put, but no body.
     */
    @DELETE("me/businesses/{id}/services/{service_id}/")
    suspend fun delete(
        @Path("id") businessId: Int,
        @Path("service_id") serviceId: Int,
        @Query("skip_extra_validation") skipExtraValidation: Int,
        @Query("skip_combo_validation") skipComboValidation: Int,
    ): BaseResponse<EmptyResponse>
}
