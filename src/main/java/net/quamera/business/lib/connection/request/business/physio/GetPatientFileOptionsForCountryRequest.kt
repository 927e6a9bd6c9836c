/*
 * Retrofit service with one GET that loads patient file fields and their options.
 */
package net.quamera.business.lib.connection.request.business.physio

import net.quamera.business.lib.connection.response.business.physio.PatientFileOptionsResponse

import retrofit2.Call
import retrofit2.http.GET

interface GetPatientFileOptionsForCountryRequest {

    /**
     * The call takes no arguments, so every request is identical.
     */
    @GET("physical_therapy/patient_file_fields_with_options//")
    fun get(
    ): Call<PatientFileOptionsResponse>
}
