/*
 * Retrofit endpoint that reads the patient file fields, with their options, for one customer of
 * one business. The business id and the customer id fill separate path segments.
 */
package net.quamera.business.lib.connection.request.business.physio

import net.quamera.business.lib.connection.response.business.physio.PatientFileOptionsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetPatientFileOptionsForCustomerRequest {

    @GET("me/businesses/{id}/patient_file_fields_with_options/{customer_id}/")
    fun get(
            @Path("id") businessId: Int,
            @Path("customer_id") customerId: Int
    ): Call<PatientFileOptionsResponse>
}
