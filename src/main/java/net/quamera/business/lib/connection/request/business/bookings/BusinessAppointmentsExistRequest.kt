/*
 * Holds a single Retrofit call on the onboarding appointments endpoint, answered by
 * BusinessAppointmentsExistResponse.
 */
package net.quamera.business.lib.connection.request.business.bookings

import net.quamera.business.lib.connection.response.business.bookings.BusinessAppointmentsExistResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Request to check if business has any appointments
 */
interface BusinessAppointmentsExistRequest {
    @GET("me/businesses/{business_id}/onboarding_appointments/ba_exists/")
    fun get(@Path("business_id") businessId: Int): Call<BusinessAppointmentsExistResponse>
}
