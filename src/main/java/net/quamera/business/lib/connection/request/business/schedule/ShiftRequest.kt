/*
 * Covers a business's weekly shift schedule: fetching a week, changing one resource's shifts or
 * working hours, copying shifts, and adding, editing or deleting time off. Every call except
 * getResourceSchedule returns a WorkScheduleResponse, so reads and writes hand back the same
 * response type. All paths sit under me/businesses/{id}/shifts/, and a resource id or time-off id
 * is added where one record is targeted.
 */
package net.quamera.business.lib.connection.request.business.schedule

import net.quamera.business.lib.connection.response.business.schedule.ResourceWorkScheduleResponse
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.data.business.schedule.CopyShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceShiftParams
import net.quamera.business.lib.data.business.schedule.ResourceWorkingHoursParams
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams
import net.quamera.business.lib.data.business.schedule.WorkScheduleTimeOffParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShiftRequest {
    /**
     * A null startDate leaves week_start_date out of the URL; a string is sent as given,
     * URL-encoded.
     */
    @GET("me/businesses/{id}/shifts/")
    fun get(
            @Path("id") businessId: Int,
            @Query("week_start_date") startDate: String?): Call<WorkScheduleResponse>

    /**
     * Deletes a time off by both resource id and time-off id; editTimeOff uses the same path with
     * PUT.
     */
    @DELETE("me/businesses/{id}/shifts/resources/{resource_id}/time_offs/{time_off_id}/")
    fun delete(
            @Path("id") businessId: Int,
            @Path("resource_id") resourceId: Int,
            @Path("time_off_id") timeOffId: Int): Call<WorkScheduleResponse>

    @POST("me/businesses/{id}/shifts/resources/{resource_id}/")
    fun changeResourceShift(
            @Path("id") businessId: Int,
            @Path("resource_id") resourceId: Int,
            @Body params: ResourceShiftParams): Call<WorkScheduleResponse>

    @POST("me/businesses/{id}/shifts/copy/")
    fun copy(
            @Path("id") businessId: Int,
            @Body params: CopyShiftParams?): Call<WorkScheduleResponse>

    /**
     * changeResourceShift and changeResourceWorkingHours both POST under the same resource path;
     * they differ only in the working_hours segment and the body type.
     */
    @POST("me/businesses/{id}/shifts/resources/{resource_id}/working_hours/")
    fun changeResourceWorkingHours(
            @Path("id") businessId: Int,
            @Path("resource_id") resourceId: Int,
            @Body params: ResourceWorkingHoursParams): Call<WorkScheduleResponse>

    @POST("me/businesses/{id}/shifts/")
    fun post(
            @Path("id") businessId: Int,
            @Body params: UpdateWorkScheduleParams): Call<WorkScheduleResponse>

    /**
     * Time off is added on the shared time_offs path with no resource id in the URL, unlike
     * editTimeOff and delete.
     */
    @POST("me/businesses/{id}/shifts/resources/time_offs/")
    fun addTimeOff(
            @Path("id") businessId: Int,
            @Body params: WorkScheduleTimeOffParams): Call<WorkScheduleResponse>

    @GET("me/businesses/{id}/shifts/resources/{resource_id}/schedule/")
    fun getResourceSchedule(
            @Path("id") businessId: Int,
            @Path("resource_id") resourceId: Int): Call<ResourceWorkScheduleResponse>

    @PUT("me/businesses/{id}/shifts/resources/{resource_id}/time_offs/{time_off_id}/")
    fun editTimeOff(
            @Path("id") businessId: Int,
            @Path("resource_id") resourceId: Int,
            @Path("time_off_id") timeOffId: Int,
            @Body params: WorkScheduleTimeOffParams): Call<WorkScheduleResponse>
}
