/*
 * Retrofit endpoint that replaces a customer's patient file field options with a PUT. The params
 * object is sent as the body, and the reply has the same response type that
 * GetPatientFileOptionsForCustomerRequest reads.
 */
package net.quamera.business.lib.connection.request.business.physio

import net.quamera.business.lib.connection.response.business.physio.PatientFileOptionsResponse
import net.quamera.business.lib.data.business.physio.PatientFileOptionsParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface PutPatientFileOptionsForCustomerRequest {

    @PUT("me/businesses/{id}/patient_file_fields_with_options/{customer_id}/")
    fun put(
            @Path("id") businessId: Int,
            @Path("customer_id") customerId: Int,
            @Body options: PatientFileOptionsParams
    ): Call<PatientFileOptionsResponse>
}
