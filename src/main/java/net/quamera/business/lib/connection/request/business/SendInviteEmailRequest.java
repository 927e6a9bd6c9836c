/*
 * Declares a Retrofit call that POSTs a SendInviteEmail body to the email_send path of one
 * business, identified by its int id, and reads back an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.SendInviteEmail;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendInviteEmailRequest {
  @POST("me/businesses/{id}/email_send/")
  Call<EmptyResponse> post(@Path("id") int businessId, @Body SendInviteEmail sendInviteEmail);
}
