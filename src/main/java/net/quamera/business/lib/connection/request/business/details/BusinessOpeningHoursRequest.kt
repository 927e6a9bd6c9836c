/*
 * Partially updates a business's opening hours with a PATCH carrying BusinessOpeningHoursParams,
 * and reads back the full business details in the response.
 */
package net.quamera.business.lib.connection.request.business.details

import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.details.BusinessOpeningHoursParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface BusinessOpeningHoursRequest {
    @PATCH("me/businesses/{id}/business_opening_hours/")
    fun patch(@Path("id") businessId: Int, @Body params: BusinessOpeningHoursParams): Call<BusinessDetailsResponse>
}
