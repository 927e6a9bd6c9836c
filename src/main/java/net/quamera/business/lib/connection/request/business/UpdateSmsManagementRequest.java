/*
 * A Retrofit PUT of SmsManagementParams to the business's sms/management path, the same path as
 * the current-limit and priority updates, which expects an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.SmsManagementParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateSmsManagementRequest {
  @PUT("me/businesses/{id}/sms/management/")
  Call<EmptyResponse> put(@Path("id") int businessId, @Body SmsManagementParams params);
}
