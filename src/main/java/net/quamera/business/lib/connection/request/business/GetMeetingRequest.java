/*
 * Fetches one meeting of a business with a GET, where the meeting id is a String rather than an
 * int and Retrofit URL-encodes it into the path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MeetingResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetMeetingRequest {

    @GET("me/businesses/{id}/meeting/{meeting_id}/")
    Call<MeetingResponse> get(@Path("id") int businessUid, @Path("meeting_id") String meetingId);
}
