/*
 * Four Retrofit calls on one business's attendance list share the StaffAttendanceResponse reply
 * type: GET reads the list for a date, PUT sends a StaffOrder, and POST and DELETE act on a single
 * resource id.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.StaffAttendanceResponse;
import net.quamera.business.lib.data.business.StaffOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StaffAttendanceRequest {
    /**
     * The date string goes out as-is in the date query parameter, with no format check here; if
     * date is null, Retrofit leaves the parameter out.
     */
    @GET("me/businesses/{id}/attendance_list/")
    Call<StaffAttendanceResponse> get(@Path("id") int businessId,
                                      @Query("date") String date);

    @PUT("me/businesses/{id}/attendance_list/")
    Call<StaffAttendanceResponse> put(@Path("id") int businessId,
                                      @Body StaffOrder staffOrder);

    /**
     * POST and DELETE use this same path; the resource id is a long here, while the business id
     * stays an int.
     */
    @POST("me/businesses/{id}/attendance_list/{resource_id}/")
    Call<StaffAttendanceResponse> post(@Path("id") int businessId,
                                      @Path("resource_id") long resourceId);

    @DELETE("me/businesses/{id}/attendance_list/{resource_id}/")
    Call<StaffAttendanceResponse> delete(@Path("id") int businessId,
                                      @Path("resource_id") long resourceId);
}
