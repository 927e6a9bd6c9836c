/*
 * Reads and writes a business's SMS management settings on one path. The GET maps its reply to
 * GetSmsManagementResponse, while the PUT sends SmsManagementParams as the body and maps its reply
 * to EmptyResponse, so the two methods use different reply types for the same resource.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;
import net.quamera.business.lib.data.business.SmsManagementParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SmsManagementRequest {

    @GET("me/businesses/{id}/sms/management/")
    Call<GetSmsManagementResponse> get(@Path("id") int businessUid);

    @PUT("me/businesses/{id}/sms/management/")
    Call<EmptyResponse> put(@Path("id") int businessUid, @Body SmsManagementParams params);
}
