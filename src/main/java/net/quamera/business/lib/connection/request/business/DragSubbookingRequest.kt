/*
 * Moves one subbooking on a business's calendar. The business and subbooking ids go in the path,
 * and DragSubbookingParams is the PUT body, serialized by the configured converter. The reply
 * comes back as DragSubbookingResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.DragSubbookingResponse
import net.quamera.business.lib.data.business.appointment.DragSubbookingParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface DragSubbookingRequest {

    @PUT("me/businesses/{id}/calendar/drag_subbooking/{subbooking_id}/")
    fun put(
        @Path("id") businessId: Int,
        @Path("subbooking_id") subbookingId: Int,
        @Body dragSubbookingParams: DragSubbookingParams
    ): Call<DragSubbookingResponse>
}
